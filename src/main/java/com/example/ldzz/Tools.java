/*
 * Wraps WGL.drawImage with fixed anchors and scales for the common draw cases, lays out numbers
 * from a digit strip, and adds hit testing, random ints, asset integer parsing and logging. Every
 * draw goes through the one WGL instance, so these calls need its GL set, and colours are
 * 0xRRGGBBAA as WGL expects.
 */
package com.example.ldzz;

import android.content.Context;
import android.util.Log;

import com.g9e.openGL.Image;
import com.g9e.openGL.WGL;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Drawing helpers over WGL in the 540x960 logical space, and small utilities.
 */
public class Tools {

	/**
	 * An optional minus sign and then digits, so "5-3" gives 5 and -3, and "1.5" gives 1 and 5.
	 */
	static final Pattern INT = Pattern.compile("-?\\d+");

	/** Top-left corner at (x, y). */
	public static void drawBitmap(Image img, float x, float y, int c) {
		WGL.getSingle().drawImage(img, x, y, 0, 0, 1, 1, 0, c);
	}

	/** Mirrored left-right, covering the same place as drawBitmap. */
	public static void paintMImage(Image img, float x, float y, int c) {
		// The anchor sits at the image's right edge and the scale is -1, so vertex x=0 maps to
		// x+width and x=width maps to x, and the flipped image still spans x to x+width.
		WGL.getSingle().drawImage(img, x, y, img.size.width, 0, -1, 1, 0, c);
	}

	/** Upside down, covering the same place as drawBitmap. */
	public static void paintM2Image(Image img, float x, float y, int c) {
		// The same trick done vertically: an anchor at the bottom edge and a scale of -1 keep the
		// span y to y+height.
		WGL.getSingle().drawImage(img, x, y, 0, img.size.height, 1, -1, 0, c);
	}

	public static void paintScaleBitmap(Image img, float x, float y, float sx, float sy, int c) {
		WGL.getSingle().drawImage(img, x, y, 0, 0, sx, sy, 0, c);
	}

	public static void paintScaleBitmap(Image img, float x, float y, float ax, float ay, float sx, float sy, int c) {
		WGL.getSingle().drawImage(img, x, y, ax, ay, sx, sy, 0, c);
	}

	public static void paintScaleBitmap(Image img, float x, float y, float ax, float ay, float sx, float sy,
			float deg, int c) {
		WGL.getSingle().drawImage(img, x, y, ax, ay, sx, sy, deg, c);
	}

	public static void paintRotateImage(Image img, float x, float y, float deg, float ax, float ay, int c) {
		WGL.getSingle().drawImage(img, x, y, ax, ay, 1, 1, deg, c);
	}

	public static void paintRotateImage(Image img, float x, float y, float deg, float ax, float ay, float sx,
			float sy, int c) {
		WGL.getSingle().drawImage(img, x, y, ax, ay, sx, sy, deg, c);
	}

	/** The part srcW x srcH of img at (srcX, srcY), its top-left corner at (x, y). */
	public static void paintImage(Image img, float x, float y, float srcX, float srcY, float srcW, float srcH,
			int c) {
		// The vertices are sized srcW x srcH, so the cut part is drawn at its own pixel size.
		WGL.getSingle().drawImage(img, srcX, srcY, srcW, srcH, x, y, 0, 0, 1, 1, 0, c);
	}

	/** Stretched to w x h, top-left corner at (x, y). */
	public static void paintSizeBitmap(Image img, float x, float y, float w, float h, int c) {
		// Each scale is the target size over the image size; for example a 100x50 image with w=200
		// and h=25 draws at scale 2 and 0.5.
		WGL.getSingle().drawImage(img, x, y, 0, 0, w / img.size.width, h / img.size.height, 0, c);
	}

	public static void drawRect(float x, float y, float w, float h, int c) {
		WGL.getSingle().drawRect(x, y, w, h, c);
	}

	/** A number from a strip of ten digit cells, ending at x. */
	public static void paintNum1(Image strip, float x, float y, int value, float gap, int c) {
		String s = String.valueOf(value);
		// The total width is n cells of (cellW + gap) less one trailing gap; a 200-wide strip
		// (cells of 20) with gap 2 and the value 123 starts at x - 64 and ends at x.
		paintNum(strip, x - s.length() * (strip.size.width / 10 + gap) + gap, y, s, gap, c);
	}

	/** A number from a strip of ten digit cells, centred on x. */
	public static void paintNum2(Image strip, float x, float y, int value, float gap, int c) {
		String s = String.valueOf(value);
		// Starts half the total width left of x, which with the same numbers is x - 32.
		paintNum(strip, x - (s.length() * (strip.size.width / 10 + gap) - gap) / 2, y, s, gap, c);
	}

	/** A number from a strip of ten digit cells, starting at x. */
	public static void paintNum3(Image strip, float x, float y, int value, float gap, int c) {
		paintNum(strip, x, y, String.valueOf(value), gap, c);
	}

	static void paintNum(Image strip, float x, float y, String digits, float gap, int c) {
		float w = strip.size.width / 10;
		for (int i = 0; i < digits.length(); i++) {
			int d = digits.charAt(i) - '0';
			// A minus sign gives d = -3 and is skipped, but it still takes up a cell, so a
			// negative number leaves a blank cell where the sign would be.
			if (d >= 0 && d <= 9) {
				paintImage(strip, x + i * (w + gap), y, d * w, 0, w, strip.size.height, c);
			}
		}
	}

	/** Whether (px, py) is inside the rectangle centred on (cx, cy) with half sizes halfW, halfH. */
	public static boolean IsPointInRect1(float px, float py, float cx, float cy, float halfW, float halfH) {
		// Points on the edges count as inside.
		return px >= cx - halfW && px <= cx + halfW && py >= cy - halfH && py <= cy + halfH;
	}

	/** A random int with a <= r < b. */
	public static int getIntRandom(int a, int b) {
		return a + MC.ran.nextInt(b - a);
	}

	/** All ints of an asset text file, in order. */
	public static int[] getIntsFormFile(String path, Context context) {
		String text;
		try (InputStream in = context.getAssets().open(path)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// read returns -1 at the end and at least one byte otherwise, so the loop stops only
			// at the end of the asset.
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			text = out.toString("UTF-8");
		} catch (IOException e) {
			throw new IllegalStateException("cannot read " + path, e);
		}
		// Counts the matches first to size the array exactly, then reset rescans the same text to
		// fill it; "3, -12\n7" gives [3, -12, 7], and text without digits gives an empty array.
		Matcher m = INT.matcher(text);
		int count = 0;
		while (m.find()) {
			count++;
		}
		int[] r = new int[count];
		m.reset();
		for (int i = 0; m.find(); i++) {
			// A run of digits beyond the int range makes parseInt throw NumberFormatException.
			r[i] = Integer.parseInt(m.group());
		}
		return r;
	}

	public static void log(String tag, String msg) {
		Log.d(tag, msg);
	}
}
