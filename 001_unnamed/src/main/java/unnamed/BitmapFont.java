package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

/**
 * Bitmap-based font.
 */
public final class BitmapFont extends TextRenderer {
	private static char terminator;

	private String charset;
	private int wideIndex;
	private byte[] advances;
	private short[] offsets;
	private Image image;

	private String resourcePath;
	private int imageHeight;

	static {
		terminator = '\u0001';
	}

	public BitmapFont(String resourcePath) { 
		this.resourcePath = resourcePath;
		loadFont();
	}
	 

	private void loadFont() {
		InputStream in = null;
		try {
			in = this.getClass().getResourceAsStream(this.resourcePath);
			if (in == null) {
				System.out.println(new StringBuffer("Unable to load bitmap-font [").append(this.resourcePath)
				.append("]").toString());
				return;
			}

			DataInputStream dataIn = new DataInputStream(in);
			@SuppressWarnings("unused")
			boolean monospaced = dataIn.readBoolean();
			String charset = dataIn.readUTF();
			this.charset = new StringBuffer(String.valueOf(charset)).append(BitmapFont.terminator).toString();
			this.wideIndex = charset.indexOf(297);

			int count = charset.length();
			this.advances = new byte[count + 1];
			this.offsets = new short[count + 1];

			short offset = 0;
			for (int i = 0; i < count; i++) {
				byte advance = dataIn.readByte();
				this.advances[i] = advance;
				this.advances[i]--;
				this.offsets[i] = offset;
				offset += advance;
			}

			this.offsets[count] = offset;

			this.image = Image.createImage(in);
			this.imageHeight = this.image.getHeight();
			this.resourcePath = null;
		}
		catch (IOException e) {
			System.out.println(new StringBuffer("Unable to load bitmap-font [").append(this.resourcePath)
			.append("]").append(e).toString());
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					System.out.println(new StringBuffer("Unable to close bitmap-font stream").append(e).toString());
				}
			}
		}
	}

	public final void drawString(Graphics2 g, String s, int x, int y) {
		drawStringAligned(g, s, x, y, 20);
	}

	public final void drawStringAligned(Graphics2 g, String s, int x, int y, int anchor) {
		int clipX = g.getClipX();
		int clipY = g.getClipY();
		int clipW = g.getClipWidth();
		int clipH = g.getClipHeight();
		int clipXEnd = clipX + clipW;

		boolean right = (anchor & 8) > 0;
		if ((anchor & 0x1) > 0) {
			x -= stringWidth(s) / 2;
		}
		else if (right) {
			x -= stringWidth(s);
		}

		if ((anchor & 0x20) > 0)
			y -= lineHeight();
		else if ((anchor & 0x2) > 0) {
			y -= lineHeight() / 2;
		}

		for (int j = 0; j < s.length(); j++) {
			int i = this.charset.indexOf(s.charAt(j));
			if (i == -1) {
				continue;
			}

			int w = this.advances[i];
			if ((w == 0) || (w < 0)) {
				continue;
			}

			if (x < clipXEnd) {
				int wide = 1;
				if (i == this.wideIndex) {
					wide = 2;
				}
				g.clipRect(x - 1, y, w + wide, this.imageHeight);
				int offset = this.offsets[i];
				int imgX = x - offset;
				g.drawImage(this.image, imgX, y, 20);
				x += w;
				g.setClip(clipX, clipY, clipW, clipH);
			}
		}
	}

	public final int lineHeight() {
		if (this.image == null) {
			loadFont();
			if (this.image == null) {
				return -1;
			}
		}

		return this.imageHeight;
	}

	public final int stringWidth(String str) {
		if (this.image == null) {
			loadFont();
			if (this.image == null) {
				return -1;
			}
		}

		int n = 0;
		for (int j = 0; j < str.length(); j++) {
			int i = this.charset.indexOf(str.charAt(j));
			if (i != -1)
				n += this.advances[i];
		}

		return n;
	}
}
