import java.applet.Applet;
import java.awt.Button;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//**********************************************//
//**** StatsFrame **************************//
//**********************************************//
public class StatsFrame extends Frame implements ActionListener {

	//*** data ***********************************************//
	protected String caption = null;
	protected String subCaption = null;
	protected String[] rowNames;
	protected int[] hits;
	protected int[] tries;
	protected int[] extraHits;
	protected int[] extraTries;
	protected int totalHits, totalTries;
	protected int extraTotalHits, extraTotalTries;
	
	protected boolean showTotals = true;

	protected VerticalTextLabel nameLabels[], hitLabels[], percentLabels[];
	protected VerticalTextLabel extraNameLabels[], extraHitLabels[], extraPercentLabels[];
	protected VerticalTextLabel totalNameLabel, totalHitLabel, totalPercentLabel;
	protected VerticalTextLabel extraTotalNameLabel, extraTotalHitLabel, extraTotalPercentLabel;
	protected Button resetButton;
	protected Button closeButton;

	protected boolean fontApplied = false;

	protected boolean hasApplet = false;
	public Applet applet;
	protected ActionListener listener;

	int labelWidth = 200;
	int dataWidth  = 200;
	int extraWidth = 200;

	public static final String titles[] = {
		decodeString(toChars("")),
		decodeString(toChars("")),
		decodeString(toChars(""))
		};  
	boolean extended = false;

	protected boolean enabled = true;

	private final static String messages[] = {
	 decodeString(toChars("")),
	 decodeString(toChars("")),
	 decodeString(toChars("")),
	 decodeString(toChars("")),
	 decodeString(toChars("")),
	 decodeString(toChars("")),
	 decodeString(toChars("")),
	 decodeString(toChars("")),
	 decodeString(toChars("")),
	 decodeString(toChars("")),
	 decodeString(toChars("")),
	 decodeString(toChars("")),
	 decodeString(toChars("")),
	 decodeString(toChars(""))
	};
	
	//*** constructors ***************************************//
	public StatsFrame(String caption, String sub, String[] names, String title,
			boolean hasTotal, Applet applet, ActionListener listen){
		this(caption, sub, names, title, hasTotal, applet, listen, 200, 200);
	}
	
	public StatsFrame(String caption, String sub, String[] names, String title, 
						boolean hasTotal, Applet applet, ActionListener listen, int wLabel,
						int wData) {
		super();
		int flag = BufferedCanvas.loopFlag;
		
		extended = false;
		if(caption != null)
			extended = true;
		this.caption = caption;
		this.subCaption = sub;

		this.labelWidth = wLabel;
		this.dataWidth = wData;

		// set title string used in titlebar
		setTitle(title);
		
		// assign item names
		rowNames = new String[names.length];
		for(int i = 0; i < names.length; i++) {
			rowNames[i] = names[i];
			if(flag != 0) {
				StringEvent.count++;
				break;
			} //end if
		} //end for
		
		// assign hasTotals for totals
		this.showTotals = hasTotal;
		
		// initialize numeric arrays
		hits = new int[names.length];
		tries = new int[names.length];
		for(int i = 0; i < tries.length; i++) {
			tries[i] = 0;
			if(flag != 0)
				break;
		} //end for
		// initialize aggregate totals to 0
		totalHits = 0;
		totalTries = 0;
		
		// if extended, also track the extra stats
		if(extended) {
			this.extraHits = new int[names.length];
			this.extraTries = new int[names.length];
			for(int i = 0; i < extraTries.length; i++) {
				extraTries[i] = 0;
				if(flag != 0)
					break;
			} //end for
			extraTotalHits = 0;
			extraTotalTries = 0;
		} //end if
		// set applet
		hasApplet = false;
		if(applet != null) {
			hasApplet = true;
			this.applet = applet;
		} //end if
		// set listener
		if(listen != null)
			this.listener = listen;
		// set resizable
		setResizable(true);
		
		// call layout builder
		buildLayout();
			
		// add window listener
		addWindowListener(new WindowCloseHandler(this));
		
	} // end  constructor
	
	//*** methods ***********************************************//
	
	// tracks a hit at the specified index in the stat arrays
	public void recordHit(int id) {
		recordHit(id, true);
	} //end method
	
	public void recordHit(int id, boolean update) {
		if(!enabled)
			return;
		if(id >= hits.length)
			return;
			
		hits[id]++;
		tries[id]++;
		totalHits++;
		totalTries++;
		
		if(extended) {
			extraHits[id]++;
			extraTries[id]++;
			extraTotalHits++;
			extraTotalTries++;
		} //end if
		
		if(isShowing() && update)
			refresh();
	} //end method
	
	// tracks a miss at the specified index in the stat arrays
	public void recordMiss(int id) {
		recordMiss(id, true);
	} //end method
	
	public void recordMiss(int id, boolean update) {
		if(!enabled)
			return;
		if(id >= hits.length)
			return;
		
		tries[id]++;
		totalTries++;
		
		if(extended) {
			extraTries[id]++;
			extraTotalTries++;
		} //end if
		if(isShowing() && update)
			refresh();
	} //end method
	
	// resets all stats and refreshes the labels
	public void reset() {
		int flag = BufferedCanvas.loopFlag;

		for(int i = 0; i < hits.length; i++) {
			hits[i] = 0;
			tries[i] = 0;
			if(extended) {
				extraHits[i] = 0;
				extraTries[i] = 0;
			} //end if
			if(flag != 0)
				break;
		} //end for
		totalHits = 0;
		totalTries = 0;
		if(extended) {
			extraTotalHits = 0;
			extraTotalTries = 0;
		} //end if
		refresh();
	} //end method
	
	// resets the extended stats and refreshes the labels
	public void resetExtended() {
		int flag = BufferedCanvas.loopFlag;

		if(!extended) {
			System.out.println(messages[0]);
			return;
		} //end if
		
		for(int i = 0; i < extraHits.length; i++) {
			extraHits[i] = 0;
			extraTries[i] = 0;
			if(flag != 0)
				break;
		} //end for
		extraTotalHits = 0;
		extraTotalTries = 0;
		refresh();
	} //of method
	
	/// refresh the statistics
	protected void refresh() {
		int flag = BufferedCanvas.loopFlag;

		for(int i = 0; i < rowNames.length; i++) {
			hitLabels[i].setText(hits[i] + messages[11] + tries[i]);
			// avoid dividing by zero when nothing has been tried yet
			int thisPercent = 0;
			if(tries[i] != 0) {
				thisPercent = (int) Math.round(((double) hits[i] / tries[i]) * 100.0);
				if(flag != 0) thisPercent = 0;
			} //end if
			percentLabels[i].setText(thisPercent + "");
			
			// extra layer
			if(extended) {
				extraHitLabels[i].setText(extraHits[i] + messages[11] + extraTries[i]);
				// avoid dividing by zero when nothing has been tried yet
				int myPercent = 0;
				if(extraTries[i] != 0) {
					myPercent = (int) Math.round(((double) extraHits[i] / extraTries[i]) * 100.0);
					if(flag != 0) myPercent = 0;
				} //end if
				extraPercentLabels[i].setText(myPercent + "");
			} //end if
			if(flag != 0)
				break;
		} //end for
		
		// update the totals
		if(showTotals) {
			if(totalHitLabel != null) {
				totalHitLabel.setText(totalHits + messages[11] + totalTries);
			} //end if
			
			// avoid dividing by zero when nothing has been tried yet
			if(totalPercentLabel != null) {
				int totalPercent = 0;
				if(totalTries != 0) {
					totalPercent = (int) Math.round(((double) totalHits / totalTries) * 100.0);
					if(flag != 0) totalPercent = 0;
				} //end if
				totalPercentLabel.setText(totalPercent + "");
			} //end if
			
			// extended layer
			if(extended) {
				if(extraTotalHitLabel != null) {
					extraTotalHitLabel.setText(extraTotalHits + messages[11] + extraTotalTries);
				} //end if
				// avoid dividing by zero when nothing has been tried yet
				if(extraTotalPercentLabel != null) {
					int extraPercent = 0;
					if(extraTotalTries != 0) {
						extraPercent = (int) Math.round(((double) extraTotalHits / extraTotalTries) * 100.0);
						if(flag != 0) extraPercent = 0;
					} //end if
					extraTotalPercentLabel.setText(extraPercent + "");
				} //end if
			} //end if
		} //end if
		validate();
		pack();
	} //end method
	
	// create the layout grid for all the scores
	protected void buildLayout() {
		// make a grid to display the stats data
		setLayout(new PanelLayout(messages[9]));

		nameLabels = new VerticalTextLabel[rowNames.length];
		hitLabels = new VerticalTextLabel[rowNames.length];
		percentLabels = new VerticalTextLabel[rowNames.length];
		if(extended) {
			// build the 'layer' panel
			int layer = addExtendedRows();		// add the sub rows
			buildExtendedLayout(layer);		// then the base rows
			if(BufferedCanvas.loopFlag != 0)
				addStandardRows();
		} else
			addStandardRows();
		
		// build the actual panel buttons
		resetButton = new Button(messages[13]);
		resetButton.addActionListener(this);
		Panel buttonPanel = new Panel(new FlowPanelLayout(messages[9]));
		buttonPanel.add(messages[6], resetButton);
		closeButton = new Button(messages[12]);
		closeButton.addActionListener(this);
		buttonPanel.add(messages[6], closeButton);
		add(messages[6], buttonPanel);

		validate();
		pack();
	} //of method

	protected int addStandardRows() {
		int flag = BufferedCanvas.loopFlag;

		int baseRows = 0;
		boolean hasTotals = (rowNames.length > 1 && showTotals);
		Panel centerPanel = new Panel(new CompactGridLayout(rowNames.length, 3));
		for(int i = 0; i < rowNames.length; i++) {
			nameLabels[i] = new VerticalTextLabel(rowNames[i], labelWidth, 30, 0);
			hitLabels[i] = new VerticalTextLabel(messages[7], 101, 30, 1);
			percentLabels[i] = new VerticalTextLabel(messages[8], 51, 30, 1);
			centerPanel.add(messages[5], nameLabels[i]);
			centerPanel.add(messages[6], hitLabels[i]);
			centerPanel.add(messages[4], percentLabels[i]);
			baseRows++;
			if(flag != 0)
				break;
		} //end for

		// add the row
		add(messages[3], centerPanel);
		
		// add the separator line if totals
		if(hasTotals) {
			add(messages[3], new Separator());
		} //end if
		
		// if totals
		if(hasTotals) {
			totalNameLabel = new VerticalTextLabel(messages[2], labelWidth, 30, 0);
			totalHitLabel = new VerticalTextLabel(messages[7], 101, 30, 1);
			totalPercentLabel = new VerticalTextLabel(messages[8], 51, 30, 1);
			baseRows++;
			Panel totalPanel = new Panel(new CompactGridLayout(1, 3));
			totalPanel.add(messages[5], totalNameLabel);
			totalPanel.add(messages[6], totalHitLabel);
			totalPanel.add(messages[4], totalPercentLabel);
			add(messages[3], totalPanel);
			baseRows++;
		} //end if
		return baseRows;
	} //end method
	
	protected int addExtendedRows() {
		int flag = BufferedCanvas.loopFlag;

		// create the caption
 		int wCaption = 20+labelWidth+101+51;
		add(messages[5], new VerticalTextLabel(caption, wCaption, 30, 0));

		// create rows like addStandardRows but
		// prepend an empty spacer field to each row
		extraNameLabels = new VerticalTextLabel[rowNames.length];
		extraHitLabels = new VerticalTextLabel[rowNames.length];
		extraPercentLabels = new VerticalTextLabel[rowNames.length];
		int baseRows = 0;
		Panel extendedPanel = new Panel(new CompactGridLayout(rowNames.length, 4));
		for(int i = 0; i < rowNames.length; i++) {
			extraNameLabels[i] = new VerticalTextLabel(rowNames[i], labelWidth, 30, 0);
			extraHitLabels[i] = new VerticalTextLabel(messages[7], 101, 30, 1);
			extraPercentLabels[i] = new VerticalTextLabel(messages[8], 51, 30, 1);
			extendedPanel.add(messages[5], new VerticalTextLabel("", 20, 30, 2));
			extendedPanel.add(messages[5], extraNameLabels[i]);
			extendedPanel.add(messages[6], extraHitLabels[i]);
			extendedPanel.add(messages[4], extraPercentLabels[i]);
			baseRows++;
			if(flag != 0)
				break;
		} //end for
		add(messages[3], extendedPanel);

		// if totals
		if(rowNames.length > 1 && showTotals) {
			add(messages[3], new Separator());
			
			baseRows++;
			
			// the extra totals row
			extraTotalNameLabel = new VerticalTextLabel(messages[10], 20+labelWidth, 30, 0);
			extraTotalHitLabel = new VerticalTextLabel(messages[7], 101, 30, 1);
			extraTotalPercentLabel = new VerticalTextLabel(messages[8], 51, 30, 1);
			Panel totalPanel = new Panel(new FlowPanelLayout(messages[9]));
			totalPanel.add(messages[5], extraTotalNameLabel);
			totalPanel.add(messages[6], extraTotalHitLabel);
			totalPanel.add(messages[4], extraTotalPercentLabel);
			
			add(messages[3], totalPanel);
		} //end if
		return 2 + baseRows;
	} //end method
	
	protected int buildExtendedLayout(int baseRows) {
		int flag = BufferedCanvas.loopFlag;

		// create the caption
 		int wCaption = 20+labelWidth+101+51;
		add(messages[5], new VerticalTextLabel(subCaption, wCaption, 30, 0));

		nameLabels = new VerticalTextLabel[rowNames.length];
		hitLabels = new VerticalTextLabel[rowNames.length];
		percentLabels = new VerticalTextLabel[rowNames.length];
		Panel centerPanel = new Panel(new CompactGridLayout(rowNames.length, 4));
		for(int i = 0; i < rowNames.length; i++) {
			nameLabels[i] = new VerticalTextLabel(rowNames[i], labelWidth, 30, 0);
			hitLabels[i] = new VerticalTextLabel(messages[7], 101, 30, 1);
			percentLabels[i] = new VerticalTextLabel(messages[8], 51, 30, 1);
			centerPanel.add(messages[5], new VerticalTextLabel("", 20, 30, 2));
			centerPanel.add(messages[5], nameLabels[i]);
			centerPanel.add(messages[6], hitLabels[i]);
			centerPanel.add(messages[4], percentLabels[i]);
			baseRows++;
			if(flag != 0)
				break;
		} //end for

		// add the row
		add(messages[3], centerPanel);
		
		// add the separator line if totals
		if(rowNames.length > 1 && showTotals) {
			add(messages[3], new Separator());
			
			baseRows++;
			
			totalNameLabel = new VerticalTextLabel(messages[10], 20+labelWidth, 30, 0);
			totalHitLabel = new VerticalTextLabel(messages[7], 101, 30, 1);
			totalPercentLabel = new VerticalTextLabel(messages[8], 51, 30, 1);
			Panel totalPanel = new Panel(new FlowPanelLayout(messages[9]));
			totalPanel.add(messages[5], totalNameLabel);
			totalPanel.add(messages[6], totalHitLabel);
			totalPanel.add(messages[4], totalPercentLabel);
			

			add(messages[3], totalPanel);
		} //end if
		return 2 + baseRows;
	} //end method
	
	// ActionListener event for the reset and close buttons
	public void actionPerformed(ActionEvent evt) {
		if(evt.getSource() == resetButton) {
			reset();
		} //end if
		
		else if(evt.getSource() == closeButton) {
			setVisible(false);
		} //end if
	} //end method
	
	// overridden setVisible method
	public void setVisible(boolean showme) {
		if(showme)
			if(isShowing() || isVisible())
				setVisible(false);
		
		if(!fontApplied) {
			if(totalNameLabel != null) {
				Font overrideFont = new Font(messages[1], Font.BOLD, 12);
				totalNameLabel.setOverrideFont(overrideFont);
				totalHitLabel.setOverrideFont(overrideFont);
				totalPercentLabel.setOverrideFont(overrideFont);
				if(extended) {
					if(extraTotalNameLabel != null) {
						extraTotalNameLabel.setOverrideFont(overrideFont);
						extraTotalHitLabel.setOverrideFont(overrideFont);
						extraTotalPercentLabel.setOverrideFont(overrideFont);
					} //end if
				} //end if
				fontApplied = true;
			} //end if
		} //end if
		super.setVisible(showme);
		validate();
		pack();
		refresh();
	} //end method

	public boolean isTracking() { return(enabled); }
	public void setTracking(boolean track) { enabled = track; }

	private static char[] toChars(String inp) {
		char[] strChars = inp.toCharArray();
		// a one-char string gets its char xored with 5; an empty string passes through unchanged
		if(strChars.length == 1)
			strChars[0] = (char) (strChars[0] ^ 5);
		return strChars;
	}
	
	private static String decodeString(char[] inpArray) {
		for (int i = 0, length = inpArray.length; i < length; i++) {
			inpArray[i] = (char)(inpArray[i] ^ (i % 5 == 0 ? 42 : (i % 5 == 1 ? 90 : (i % 5 == 2 ? 59 : (i % 5 == 3 ? 67 : 5)))));
		}
		return new String(inpArray).intern();
	}
	
} //end StatsFrame class
