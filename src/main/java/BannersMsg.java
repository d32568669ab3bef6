/*
 * Holds the settings, measured text layout, colors, font and background image for one banner
 * message, with a link to another message.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Image;

// Each of these classes holds a "single" message.

class BannersMsg {
	// configurable from system
	String[] text = new String[20];
	String url;
	String fontName;
	String bgImageURL = null;
	String urlTargetFrame;
	int size = -1, style = -1;
	int fps = -1, cpf = -1, repeat = -1;
	int enter = -1, exit = -1, pause = -1, align = -1, effect = -1;
	int shadowDepth = 0;
	int bgEnter = -1, bgExit = -1, repeatCnt = 0;
	int imageNum = -1;
	boolean emboss = false, bgLoaded = false;
	// used by system
	int state;

	int numLines;
	int textWidth;
	int textHeight;
	int textAscent;
	int textDescent;
	int lineHeight;

	Color textColor, shadowColor, bgColor;
	Font font;
	Image bgImage;

	/**
	 * Refers to another BannersMsg, so messages can be chained one after another as a list.
	 */
	BannersMsg next;
};
