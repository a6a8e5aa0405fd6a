/*
 * Full-screen canvas that reloads the image from its resource path on each paint and draws it
 * centred; if loading fails it prints a message and draws nothing.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 欢迎画面Canvas
 * 
 */

public final class SplashCanvas extends Canvas {

	private String imagePath = null;

	public SplashCanvas(String imagePath) {
		this.imagePath = imagePath;
		this.setFullScreenMode(true);
	}

	public final void paint(Graphics g) {
		Image image = null;
		try {
			image = Image.createImage(imagePath);
		} catch (IOException e) {
			System.out.print("Load splah image error");
		}
		if (image == null) {
			return;
		}
		// For example, a 100-pixel-wide image on a 240-pixel screen gives 70, while a wider image
		// gives a negative value that is clamped to 0.
		int left = (this.getWidth() - image.getWidth()) / 2;
		int top = (this.getHeight() - image.getHeight()) / 2;

		g.drawImage(image, left > 0 ? left : 0, top > 0 ? top : 0,
				Graphics.TOP | Graphics.LEFT);
	}
}
