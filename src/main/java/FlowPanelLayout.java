// one row, in the order the components are added
public class FlowPanelLayout extends CompactGridLayout
{
	public FlowPanelLayout(String alignment) {
		super(1, 0, 2, 2, false, alignment);
	}
}
