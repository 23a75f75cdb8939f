/*
 * Lays out a container's children in a grid where each column is as wide as the widest preferred
 * width in it and each row is as tall as its tallest child, with fixed gaps between cells.
 * preferredLayoutSize works out the grid shape and fills the columnWidths and rowHeights fields.
 * layoutContainer calls it first, then distributeExtra, which relies on those fields, and then
 * places each child in row-major order. A string constraint stored per child by addLayoutComponent
 * picks how that child fills or is anchored in its cell, and the alignment string anchors the
 * whole grid inside the container's insets. All three methods read the shared FlowControl.toggle,
 * which layoutContainer may invert at its end.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Vector;

public class CompactGridLayout implements LayoutManager
{
	/**
	 * When true, distributeExtra grows cells to fill the container, and the grid is sized to the
	 * container rather than to its preferred size.
	 */
	private boolean stretch = false;
	private int hgap, vgap;
	/**
	 * Requested shape, where zero in one of them means that dimension is derived from the child
	 * count; actualRows and actualCols hold the shape worked out by the latest size pass.
	 */
	private int rows, cols;
	private int actualRows, actualCols;
	private String alignment;
	/**
	 * Rebuilt by each preferredLayoutSize call, padded by distributeExtra, then read by
	 * layoutContainer for placement.
	 */
	private int[] columnWidths;
	private int[] rowHeights;
	/**
	 * Parallel vectors: the constraint at index k belongs to the component at index k, and both
	 * are added and removed together.
	 */
	private Vector components;
	private Vector constraints;

	public CompactGridLayout(int rows, int cols) {
		// Defaults to 2-pixel gaps, no stretching, and stringTable[0] as the grid alignment.
		this(rows, cols, 2, 2, false, stringTable[0]);
	}

	public CompactGridLayout(int r, int c, int hgap, int vgap, boolean stretch, String alignment) {
		// With both zero there is no way to derive a shape and the division below would be by
		// zero, so rows becomes 1 and the single row gets one column per child.
		if (r == 0 && c == 0) r = 1;
		rows = r;
		cols = c;
		this.hgap = hgap;
		this.vgap = vgap;
		this.stretch = stretch;
		this.alignment = alignment;
		components = new Vector();
		constraints = new Vector();
	}

	public void addLayoutComponent(String name, Component comp) {
		// A child added without a name gets the same constraint as a child never registered here,
		// stringTable[2], which fills its whole cell.
		if (name == null) {
			name = new String(stringTable[2]);
		}
		// Duplicates are not checked; lookups find the first entry, so the earliest constraint
		// stored for a component wins.
		components.addElement(comp);
		constraints.addElement(name);
	}

	public Dimension preferredLayoutSize(Container parent) {
		// The shared toggle is copied once, so every branch in this call sees the same value.
		boolean toggle = FlowControl.toggle;
		Insets insets = parent.getInsets();
		int ncomponents = parent.getComponentCount();
		int totalWidth = 0;
		int totalHeight = 0;
		looper:
		{
			// Example: rows 0, cols 3 and seven children give ceil(7/3) = 3 rows.
			if (rows == 0) {
				actualRows = (int) Math.ceil(((double) ncomponents / cols));
				actualCols = cols;
				if (!toggle) {
					break looper;
				}
				Counter.value++;
			}
			if (cols == 0) {
				actualCols = (int) Math.ceil(((double) ncomponents / rows));
				actualRows = rows;
				if (!toggle) {
					break looper;
				}
			}
			if (rows*cols >= ncomponents) {
				actualCols = cols;
				actualRows = rows;
			}
			else {
				// A fixed shape too small for the children grows columns instead: rows 2, cols 2
				// and seven children give ceil(7/2) = 4 columns.
				actualCols = (int) Math.ceil(((double) ncomponents / rows));
				actualRows = rows;
				if (toggle) {
					actualCols = cols;
					actualRows = rows;
				}
			}
		}
		columnWidths = new int[actualCols];
		int i = 0;
		while (i < actualCols) {
			columnWidths[i] = 0;
			if (toggle) {
				break;
			}
			i++;
		}
		rowHeights = new int[actualRows];
		i = 0;
		while (i < actualRows) {
			rowHeights[i] = 0;
			if (toggle) {
				break;
			}
			i++;
		}
		// Children are visited row-major, so a child's index is row*actualCols+col; the scan stops
		// at the first index past the last child, leaving the sizes of unused trailing cells at
		// zero.
		int index = 0;
		i = 0;
		while (i < actualRows) {
			int j = 0;
			while (j < actualCols) {
				index = (i*actualCols)+j;
				if (index >= ncomponents && !toggle) {
					break;
				}
				Component comp = parent.getComponent((i*actualCols)+j);
				Dimension d = comp.getPreferredSize();
				if (columnWidths[j] < d.width) {
					columnWidths[j] = d.width;
				}
				if (rowHeights[i] < d.height) {
					rowHeights[i] = d.height;
				}
				j++;
				if (toggle) {
					break;
				}
			}
			if (index >= ncomponents && !toggle) {
				break;
			}
			i++;
			if (toggle) {
				break;
			}
		}
		i = 0;
		while (i < actualCols) {
			totalWidth += columnWidths[i];
			if (toggle) {
				break;
			}
			i++;
		}
		i = 0;
		while (i < actualRows) {
			totalHeight += rowHeights[i];
			if (toggle) {
				break;
			}
			i++;
		}
		// Example: columns 40 and 60 wide with hgap 2 and insets of 5 on each side give 5+5+100+2
		// = 112.
		return new Dimension(insets.left+insets.right+totalWidth+(actualCols-1)*hgap, insets.top+insets.bottom+totalHeight+(actualRows-1)*vgap);
	}

	public void layoutContainer(Container parent) {
		boolean toggle = FlowControl.toggle;
		Insets insets = parent.getInsets();
		int x_coord = insets.left;
		int y_coord = insets.top;
		int index = 0;
		int ncomponents = parent.getComponentCount();
		Dimension dim = parent.getSize();
		int gridWidth = dim.width-insets.left-insets.right;
		int gridHeight = dim.height-insets.top-insets.bottom;
		// Called first because it recomputes actualRows, actualCols, columnWidths and rowHeights,
		// which distributeExtra and the placement loop below read.
		Dimension desiredDim = preferredLayoutSize(parent);
		int desiredWidth = desiredDim.width-insets.left-insets.right;
		int desiredHeight = desiredDim.height-insets.top-insets.bottom;
		distributeExtra(parent, desiredDim);
		// Width and height actually taken by the grid
		int usedWidth;
		looper:
		{
			// If the preferred width exceeds the space available, the grid keeps its preferred
			// width and overflows; otherwise stretching makes it span the whole width.
			if (desiredWidth > gridWidth) {
				usedWidth = desiredWidth;
				if (!toggle) {
					break looper;
				}
			}
			if (stretch) {
				usedWidth = gridWidth;
				if (toggle) {
					usedWidth = desiredWidth;
				}
			}
			else {
				usedWidth = desiredWidth;
			}
		}
		int usedHeight;
		looper:
		{
			// Same rule as for width: overflow keeps the preferred height, otherwise stretching
			// takes the full height.
			if (desiredHeight > gridHeight) {
				usedHeight = desiredHeight;
				if (!toggle) {
					break looper;
				}
			}
			if (stretch) {
				usedHeight = gridHeight;
				if (toggle) {
					usedHeight = desiredHeight;
				}
			}
			else {
				usedHeight = desiredHeight;
			}
		}
		looper:
		{
			// Each alignment sets the grid's top-left corner: a centered axis adds half the spare
			// space and an end-aligned axis adds all of it; spare space is negative when the grid
			// overflows, so a centered grid spills out equally on both sides.
			if (alignment.equals(stringTable[1])) {
				x_coord = insets.left+(gridWidth-usedWidth)/2;
				y_coord = insets.top;
				if (!toggle) {
					break looper;
				}
			}
			if (alignment.equals(stringTable[7])) {
				x_coord = insets.left+(gridWidth-usedWidth)/2;
				y_coord = insets.top+gridHeight-usedHeight;
				if (!toggle) {
					break looper;
				}
			}
			if (alignment.equals(stringTable[3])) {
				x_coord = insets.left+gridWidth-usedWidth;
				y_coord = insets.top+(gridHeight-usedHeight)/2;
				if (!toggle) {
					break looper;
				}
			}
			if (alignment.equals(stringTable[14])) {
				x_coord = insets.left;
				y_coord = insets.top+(gridHeight-usedHeight)/2;
				if (!toggle) {
					break looper;
				}
			}
			if (alignment.equals(stringTable[5])) {
				x_coord = insets.left+gridWidth-usedWidth;
				y_coord = insets.top;
				if (!toggle) {
					break looper;
				}
			}
			if (alignment.equals(stringTable[8])) {
				x_coord = insets.left;
				y_coord = insets.top;
				if (!toggle) {
					break looper;
				}
			}
			if (alignment.equals(stringTable[13])) {
				x_coord = insets.left+gridWidth-usedWidth;
				y_coord = insets.top+gridHeight-usedHeight;
				if (!toggle) {
					break looper;
				}
			}
			if (alignment.equals(stringTable[9])) {
				x_coord = insets.left;
				y_coord = insets.top+gridHeight-usedHeight;
				if (toggle) {
					x_coord = insets.left+(gridWidth-usedWidth)/2;
					y_coord = insets.top+(gridHeight-usedHeight)/2;
				}
			}
			else {
				// An alignment matching none of the names centers the grid both ways.
				x_coord = insets.left+(gridWidth-usedWidth)/2;
				y_coord = insets.top+(gridHeight-usedHeight)/2;
			}
		}
		int i = 0;
		while (i < actualRows) {
			int start_x = x_coord;
			int rowHeight = rowHeights[i];
			int j = 0;
			while (j < actualCols) {
				int columnWidth = columnWidths[j];
				index = (i*actualCols)+j;
				if (index >= ncomponents && !toggle) {
					break;
				}
				Component comp = parent.getComponent((i*actualCols)+j);
				Dimension d = comp.getPreferredSize();
				// The constraint is found through the parallel vectors; a child never registered
				// here falls back to stringTable[2].
				int location = components.indexOf(comp);
				String cparm;
				if (location != -1) {
					cparm = (String) constraints.elementAt(location);
					if (toggle) {
						cparm = stringTable[2];
					}
				}
				else {
					cparm = stringTable[2];
				}
				looper:
				{
					// Each constraint name picks a placement: the full cell, the preferred size
					// anchored at a corner, an edge midpoint or the center, or the preferred size
					// stretched to the full column width or the full row height.
					if (cparm.equals(stringTable[2])) {
						comp.setBounds(start_x, y_coord, columnWidth, rowHeight);
						if (!toggle) {
							break looper;
						}
					}
					if (cparm.equals(stringTable[0])) {
						comp.setBounds(start_x
										+(columnWidth-d.width)/2,
									y_coord
										+(rowHeight-d.height)/2,
									d.width,
									d.height);
						if (!toggle) {
							break looper;
						}
					}
					if (cparm.equals(stringTable[1])) {
						comp.setBounds(start_x+(columnWidth-d.width)/2, y_coord, d.width, d.height);
						if (!toggle) {
							break looper;
						}
					}
					if (cparm.equals(stringTable[7])) {
						comp.setBounds(start_x+(columnWidth-d.width)/2, y_coord+rowHeight-d.height, d.width, d.height);
						if (!toggle) {
							break looper;
						}
					}
					if (cparm.equals(stringTable[3])) {
						comp.setBounds(start_x+columnWidth-d.width, y_coord+(rowHeight-d.height)/2, d.width, d.height);
						if (!toggle) {
							break looper;
						}
					}
					if (cparm.equals(stringTable[14])) {
						comp.setBounds(start_x, y_coord+(rowHeight-d.height)/2, d.width, d.height);
						if (!toggle) {
							break looper;
						}
					}
					if (cparm.equals(stringTable[5])) {
						comp.setBounds(start_x+columnWidth-d.width, y_coord, d.width, d.height);
						if (!toggle) {
							break looper;
						}
					}
					if (cparm.equals(stringTable[8])) {
						comp.setBounds(start_x, y_coord, d.width, d.height);
						if (!toggle) {
							break looper;
						}
					}
					if (cparm.equals(stringTable[13])) {
						comp.setBounds(start_x+columnWidth-d.width, y_coord+rowHeight-d.height, d.width, d.height);
						if (!toggle) {
							break looper;
						}
					}
					if (cparm.equals(stringTable[9])) {
						comp.setBounds(start_x, y_coord+rowHeight-d.height, d.width, d.height);
						if (!toggle) {
							break looper;
						}
					}
					if (cparm.equals(stringTable[12])) {
						comp.setBounds(start_x, y_coord, columnWidth, d.height);
						if (!toggle) {
							break looper;
						}
					}
					if (cparm.equals(stringTable[6])) {
						comp.setBounds(start_x, y_coord+rowHeight-d.height, columnWidth, d.height);
						if (!toggle) {
							break looper;
						}
					}
					if (cparm.equals(stringTable[10])) {
						comp.setBounds(start_x, y_coord+(rowHeight-d.height)/2, columnWidth, d.height);
						if (!toggle) {
							break looper;
						}
					}
					if (cparm.equals(stringTable[11])) {
						comp.setBounds(start_x+columnWidth-d.width, y_coord, d.width, rowHeight);
						if (!toggle) {
							break looper;
						}
					}
					if (cparm.equals(stringTable[4])) {
						comp.setBounds(start_x, y_coord, d.width, rowHeight);
						if (toggle) {
							comp.setBounds(start_x+(columnWidth-d.width)/2, y_coord, d.width, rowHeight);
						}
					}
					else {
						// A constraint matching no name gives preferred width and full row height,
						// centered horizontally.
						comp.setBounds(start_x+(columnWidth-d.width)/2, y_coord, d.width, rowHeight);
					}
				}
				// Each column advances by its own width plus hgap, so the cells of a column line
				// up across rows.
				start_x += columnWidth+hgap;
				j++;
				if (toggle) {
					break;
				}
			}
			// The row advances by its height plus vgap even when it ended early at the last child.
			y_coord += rowHeight+vgap;
			if (index >= ncomponents && !toggle) {
				break;
			}
			i++;
			if (toggle) {
				break;
			}
		}
		// When Counter.value is nonzero the shared toggle is inverted, so the next call of these
		// methods reads the opposite value.
		if (Counter.value != 0) {
			FlowControl.toggle = !toggle;
		}
	}

	/**
	 * Only when stretching, hands out spare pixels one at a time, round-robin from the first
	 * column and from the first row. Gaps are taken off both sides of the comparison, so only cell
	 * space counts. Example: width 100 with three columns, hgap 2 and cells totaling 86 leaves
	 * 96-86 = 10 spare pixels, so the columns grow by 4, 3 and 3.
	 */
	private void distributeExtra(Container parent, Dimension desiredDim) {
		boolean toggle = FlowControl.toggle;
		Insets insets = parent.getInsets();
		int gridWidth = parent.getSize().width-insets.left-insets.right;
		int gridHeight = parent.getSize().height-insets.top-insets.bottom;
		int desiredWidth = desiredDim.width-insets.left-insets.right;
		int desiredHeight = desiredDim.height-insets.top-insets.bottom;
		int horizontalExcess = gridWidth-(actualCols-1)*hgap;
		int verticalExcess = gridHeight-(actualRows-1)*vgap;
		desiredWidth -= (actualCols-1)*hgap;
		desiredHeight -= (actualRows-1)*vgap;
		if (!stretch) {
			return;
		}
		if (horizontalExcess > desiredWidth) {
			int remaining = horizontalExcess-desiredWidth;
			mainloop:
			while (remaining > 0 && actualCols > 0) {
				int k = 0;
				while (k < actualCols) {
					columnWidths[k] += 1;
					if (--remaining <= 0 && !toggle) {
						break;
					}
					k++;
					if (toggle) {
						break mainloop;
					}
				}
				if (toggle) {
					break;
				}
			}
		}
		if (verticalExcess > desiredHeight) {
			int remaining = verticalExcess-desiredHeight;
			mainloop:
			while (remaining > 0 && actualRows > 0) {
				int i = 0;
				while (i < actualRows) {
					rowHeights[i] += 1;
					if (--remaining <= 0 && !toggle) {
						break;
					}
					i++;
					if (toggle) {
						break mainloop;
					}
				}
				if (toggle) {
					break;
				}
			}
		}
	}

	/**
	 * Reports the preferred size, so the container is never told the grid can shrink below its
	 * children's preferred sizes.
	 */
	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	public void removeLayoutComponent(Component comp) {
		// Removing both entries at the same index keeps the two vectors aligned; components not
		// found are ignored.
		int location = components.indexOf(comp);
		if (location != -1) {
			components.removeElementAt(location);
			constraints.removeElementAt(location);
		}
	}

	// Alignment and constraint names, stored XOR-encoded
	private static final String[] stringTable = {
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode("")
	};

	/**
	 * Each character is combined with a key that cycles through five values by position, so
	 * applying the routine twice returns the input; results are interned so equal names share one
	 * instance.
	 */
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int n = 0; n < chars.length; n++) {
			int key;
			switch (n % 5) {
				case 0:
					key = 42;
					break;
				case 1:
					key = 118;
					break;
				case 2:
					key = 40;
					break;
				case 3:
					key = 98;
					break;
				default:
					key = 13;
					break;
			}
			chars[n] = (char) (chars[n] ^ key);
		}
		return new String(chars).intern();
	}
}
