// one column of rows, in the order they are added
public class PanelLayout extends CompactGridLayout
{
	public PanelLayout(String alignment) {
		super(0, 1, 2, 2, false, alignment);
	}
}
