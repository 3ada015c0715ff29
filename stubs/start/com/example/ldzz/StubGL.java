package com.example.ldzz;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the device's OpenGL ES 1.x, not a renderer: it hands out texture names, counts the
 * textures not yet deleted and the textured quads drawn since the last clear. Every other call is
 * accepted and does nothing.
 */
public class StubGL {

	int nextTexture = 1;
	boolean textured;
	int drawn;
	int textures;

	public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
			(proxy, method, args) -> {
				switch (method.getName()) {
				case "glGenTextures":
					int[] names = (int[]) args[1];
					for (int i = 0; i < (int) args[0]; i++) {
						names[(int) args[2] + i] = nextTexture++;
					}
					textures += (int) args[0];
					break;
				case "glDeleteTextures":
					textures -= (int) args[0];
					break;
				case "glEnable":
				case "glDisable":
					if ((int) args[0] == GL10.GL_TEXTURE_2D) {
						textured = method.getName().equals("glEnable");
					}
					break;
				case "glClear":
					drawn = 0;
					break;
				case "glDrawArrays":
					if (textured) {
						drawn++;
					}
					break;
				}
				Class<?> type = method.getReturnType();
				// Results are 0, false or null, so glGetString gives null here, unlike a real
				// GL10, which returns a string.
				return type == int.class ? 0 : type == boolean.class ? false : null;
			});

	/** Images drawn since the last clear: the frame just drawn, when called after it. */
	public int drawn() {
		return drawn;
	}

	/** Textures made and not yet deleted. */
	public int textures() {
		return textures;
	}
}
