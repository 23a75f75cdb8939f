import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;

public class VerticalTextLabel extends BufferedCanvas
{
	Font currentFont;
	Font overrideFont = null;
	// 0 = left, 1 = right, 2 = center; any other value is used as the x position
	protected int horizontalAlign = 0;
	// 0 = top, 1 = bottom, 2 = center; any other value is used as the y position
	protected int verticalAlign = 0;
	protected Color textColor;
	protected Color backgroundColor = Color.white;
	int padding = 0;

	// 20 = best fit lines; any other value draws the first text one character per stripe
	protected int fontMode = 20;
	private boolean showBorder = false;

	String[] texts;

	public VerticalTextLabel(String text, int width, int height, int alignment)
	{
		super(width, height);

		texts = new String[1];
		texts[0] = text;

		horizontalAlign = alignment;
		verticalAlign = 0;
		textColor = Color.black;
		backgroundColor = Color.white;
		fontMode = 20;
	}

	public void setText(String t)
	{
		setTextAt(0, t, true);
	}

	public void setOverrideFont(Font f)
	{
		overrideFont = f;
	}

	public void setTextAt(int line, String t, boolean redraw)
	{
		texts[line] = t;

		if (redraw)
		{
			refresh();
		}
	}

	public void refresh()
	{
		int y;

		if (offscreenGraphics == null)
		{
			// not yet ready
			return;
		}

		if (backgroundColor == null)
		{
			backgroundColor = Color.white;
		}

		offscreenGraphics.setColor(backgroundColor);
		offscreenGraphics.fillRect(0, 0, getSize().width, getSize().height);
		if (showBorder)
		{
			offscreenGraphics.setColor(Color.red);
			offscreenGraphics.drawRect(1, 1, getSize().width - 4,
					getSize().height - 4);
		}

		FontMetrics fm = fitFont();

		offscreenGraphics.setColor(textColor);

		if (fontMode == 20)
		{
			/*************************************************************************
			 * We need to calculate the starting y position for the string. we have
			 * to do this because the base changes for alignment.
			 *************************************************************************/
			if (verticalAlign == 2)
			{
				y = (getSize().height + fm.getHeight()) / 2;
			}
			else if (verticalAlign == 1)
			{
				y = (getSize().height) - 2;
			}
			else if (verticalAlign == 0)
			{
				// TOP
				y = fm.getHeight() + 2;
			}
			else
			{
				// any other value is the y position itself
				y = verticalAlign;
			}

			for (int i = 0; i < texts.length; i++)
			{
				int x;

				/*************************************************************************
				 * Calculate the starting point for the string. We have to do this
				 * because otherwise the alignment won't work
				 *************************************************************************/
				if (horizontalAlign == 0)
				{
					x = 1;

				}
				else if (horizontalAlign == 2)
				{
					x = (getSize().width - fm.stringWidth(texts[i])) / 2;
				}
				else if (horizontalAlign == 1)
				{
					x = getSize().width - fm.stringWidth(texts[i]);
				}
				else
				{
					// any other value is the x position itself
					x = horizontalAlign;
				}

				offscreenGraphics.drawString(texts[i], x, y);

				/*************************************************************************
				 * Increment the y pointer so that we can now draw the next string.
				 *************************************************************************/
				y += fm.getHeight();
			}
		}
		else
		{
			String testString = texts[0];

			int stripeHeight = (int) Math.floor((double) getSize().height / testString.length());

			for (int i = 0; i < testString.length(); i++)
			{
				String ch = testString.charAt(i) + "";

				int assignedY = (stripeHeight + fm.getHeight()) / 2 + i * stripeHeight;
				offscreenGraphics.drawString(ch, (getSize().width - fm.stringWidth(ch)) / 2,
						assignedY);
			}
		}

		repaint();
	}

	protected FontMetrics fitFont()
	{
		currentFont = getFont();

		if (overrideFont != null)
		{
			currentFont = overrideFont;
		}

		offscreenGraphics.setFont(currentFont);
		FontMetrics fm = offscreenGraphics.getFontMetrics();

		/*************************************************************************
		 * If there is a fontOverride, then we don't have to fit the text.
		 *************************************************************************/
		if (overrideFont == null)
		{

			if (fontMode == 20)
			{
				/*************************************************************************
				 * Reduce the size of the font until it fits.
				 *************************************************************************/
				for (int lines = 0; lines < texts.length; lines++)
				{
					while (fm.stringWidth(texts[lines] + "") > getSize().width - 2)
					{
						Font tempFont = offscreenGraphics.getFont();
						currentFont = new Font(tempFont.getName(), tempFont.getStyle(),
								tempFont.getSize() - 1);
						offscreenGraphics.setFont(currentFont);
						fm = offscreenGraphics.getFontMetrics();
					}
				}
			}
		}

		return fm;
	}
}
