/*
 * Saves progress as one private app file of DataOutputStream ints and booleans in a fixed order:
 * ndSuo, DJ_NUM, day, RW_JILU, suoPlane, then column 3 of each task row for the current day. load
 * reads the same sequence, so any change to the order or the array lengths must change both
 * methods together. If load throws for any reason, such as a missing or short file, it installs
 * defaults and saves them.
 */
package com.example.ldzz;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class Data
{
	public static final int[] sx = { 1, 1, 1, 1, 4, 0, 0, 1 };
	public final static String fileName = "Save";

	public static void save()
	{
		try
		{
			// The bytes are built in memory first, so the file is opened only after the whole
			// buffer is ready.
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(bos);

			for (int i = 0; i < SenceLevel.ndSuo.length; i++)
			{
				dos.writeInt(SenceLevel.ndSuo[i]);
			}
			for (int i = 0; i < SenceRen.DJ_NUM.length; i++)
			{
				dos.writeInt(SenceRen.DJ_NUM[i]);
			}
			dos.writeInt(SenceRen.day);
			for (int i = 0; i < SenceRen.RW_JILU.length; i++)
			{
				dos.writeInt(SenceRen.RW_JILU[i]);
			}
			for (int i = 0; i < SencePlane.suoPlane.length; i++)
			{
				dos.writeBoolean(SencePlane.suoPlane[i]);
			}
			// Only the rows of RW[day] are stored. That is why day is written before them, and
			// load has to read day before reading them back.
			for (int i = 0; i < SenceRen.RW[SenceRen.day].length; i++)
			{
				dos.writeInt(SenceRen.RW[SenceRen.day][i][3]);
			}
			dos.flush();
			byte[] buf = bos.toByteArray();
			dos.close();
			bos.close();

			// MODE_PRIVATE replaces any earlier save rather than appending to it.
			OutputStream os = MID.mid.openFileOutput(fileName,
					Context.MODE_PRIVATE);
			os.write(buf);
			os.close();
			Log.d("save  ", "OK  ");
		} catch (Exception e)
		{
			Log.d("save  ", "worng");
		}

	}

	public static void load()
	{
		try
		{
			InputStream input = MID.mid.openFileInput(fileName);
			Log.d("load  ", "open OK");
			// available() serves as the whole file length, and a single read fills the buffer.
			byte[] buf = new byte[input.available()];
			Log.d("load  ", "get length OK");
			input.read(buf);
			input.close();
			Log.d("load  ", "read OK");

			ByteArrayInputStream bis = new ByteArrayInputStream(buf);
			DataInputStream dis = new DataInputStream(bis);
			Log.d("load  ", "create OK");

			for (int i = 0; i < SenceLevel.ndSuo.length; i++)
			{
				SenceLevel.ndSuo[i] = dis.readInt();
			}
			for (int i = 0; i < SenceRen.DJ_NUM.length; i++)
			{
				SenceRen.DJ_NUM[i] = dis.readInt();
			}
			SenceRen.day = dis.readInt();
			for (int i = 0; i < SenceRen.RW_JILU.length; i++)
			{
				SenceRen.RW_JILU[i] = dis.readInt();
			}
			for (int i = 0; i < SencePlane.suoPlane.length; i++)
			{
				SencePlane.suoPlane[i] = dis.readBoolean();
			}
			// The index comes from the day just read, so a bad stored day throws here and drops
			// into the defaults.
			for (int i = 0; i < SenceRen.RW[SenceRen.day].length; i++)
			{
				SenceRen.RW[SenceRen.day][i][3] = dis.readInt();
			}

			dis.close();
			bis.close();
			Log.d("load  ", "OK");
		} catch (Exception e)
		{
			// no usable save: fall back to defaults and write them out
			Log.d("load  ", "worng");
			for (int i = 0; i < SenceLevel.ndSuo.length; i++)
			{
				// Only the first entry is set to 1; all others become 0.
				if (i == 0)
				{
					SenceLevel.ndSuo[i] = 1;
				} else
				{
					SenceLevel.ndSuo[i] = 0;
				}
			}
			SenceRen.DJ_NUM[0] = 1;
			SenceRen.DJ_NUM[1] = 1;
			SenceRen.DJ_NUM[2] = 1;
			SenceRen.DJ_NUM[3] = 1;
			SenceRen.DJ_NUM[4] = 1;
			SenceRen.DJ_NUM[5] = 1;
			SenceRen.DJ_NUM[6] = 888;
			// getDay() % 3 gives a day of 0–2.
			SenceRen.day = (MID.mid.getDay() % 3);
			for (int i = 0; i < SenceRen.RW_JILU.length; i++)
			{
				SenceRen.RW_JILU[i] = 0;
			}
			// suoPlane starts false only at index 0; indices 1 and 2 are set true.
			SencePlane.suoPlane[0] = false;
			SencePlane.suoPlane[1] = true;
			SencePlane.suoPlane[2] = true;
			for (int i = 0; i < SenceRen.RW[SenceRen.day].length; i++)
			{
				SenceRen.RW[SenceRen.day][i][3] = 0;
			}
			// Writing the defaults lets the next load read a complete file.
			save();
		}

	}
}
