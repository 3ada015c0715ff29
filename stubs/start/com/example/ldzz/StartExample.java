package com.example.ldzz;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start example: runs the game under Robolectric through Host, on the steps of the file named
 * by -Dsteps: "frames N", "tap X Y", "drag X1 Y1 X2 Y2" (540x960 logical space), "back",
 * "dialog ok", "dialog cancel". After each step it prints the screen, the images of the last
 * frame, the item and gem counts and the open dialog's text.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void run() throws Exception {
		Host host = new Host();
		print(host, "start");
		for (String line : Files.readAllLines(Paths.get(System.getProperty("steps")))) {
			String[] w = line.trim().split("\\s+");
			switch (w[0]) {
			case "frames":
				host.frames(Integer.parseInt(w[1]));
				break;
			case "tap":
				host.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				break;
			case "drag":
				host.drag(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]),
						Float.parseFloat(w[4]));
				break;
			case "back":
				host.back();
				break;
			case "dialog":
				if (host.dialog() == null) {
					System.out.println("no dialog open");
					continue;
				}
				host.dialog(w[1].equals("ok"));
				break;
			default:
				continue;
			}
			print(host, line.trim());
			if (host.exited) {
				System.out.println("the app ended");
				return;
			}
		}
	}

	static void print(Host host, String step) {
		String dialog = host.dialogText();
		System.out.println(step + " -> screen " + MC.canvasIndex + ", images " + host.gl.drawn() + ", items "
				+ Arrays.toString(SenceRen.DJ_NUM) + (dialog != null ? ", dialog \"" + dialog + "\"" : ""));
	}
}
