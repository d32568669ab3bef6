/*
 * Parses a region string into an offset rectangle, a destination URL resolved against the applet's
 * document base, and a target frame. showDocument later opens that destination in the frame
 * through the applet context.
 */
import java.net.MalformedURLException;
import java.net.URL;
import java.util.StringTokenizer;

// Each hot spot gets one of these

class Hotspot {

	public void init(imagemap1 parent, String region) {
		// region looks like
		// x, y, width, height, destination, frame
		this.parent=parent;
		// Tokens split on both commas and spaces, so the destination and frame cannot contain
		// either. Too few tokens throws NoSuchElementException, and a non-numeric offset throws
		// NumberFormatException.
		StringTokenizer st = new StringTokenizer(region, ", ");
		xOffset	= Integer.parseInt(st.nextToken());
		yOffset	= Integer.parseInt(st.nextToken());
		cxWidth	= Integer.parseInt(st.nextToken());
		cyHeight	= Integer.parseInt(st.nextToken());
		String pszDest	= st.nextToken();
		pszFrame	= st.nextToken();

		// resolve the destination against the document base
		try {
			// A malformed destination leaves urlDestination null, which turns showDocument into a
			// no-op.
			urlDestination = new URL(parent.getDocumentBase(), pszDest);
		} catch (MalformedURLException le) { urlDestination = null; }
	}

	public void showDocument() {

		// show the document
		if (urlDestination != null)
			parent.getAppletContext().showDocument(urlDestination, pszFrame);
	}


	// Data
	imagemap1		 parent;
	// url
	URL			urlDestination;
	// offsets
	int			xOffset, yOffset, cxWidth, cyHeight;
	// target frame
	String			pszFrame;
};
