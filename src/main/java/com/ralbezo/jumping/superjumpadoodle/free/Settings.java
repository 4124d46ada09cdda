/*
 * Holds the player's settings as static fields and stores them in a local text file of KEY:value
 * lines. The file has one line per setting plus one UNLOCKED line per unlocked character type.
 * load applies whatever lines it can parse, and save rewrites the whole file from the current
 * values.
 */
package com.ralbezo.jumping.superjumpadoodle.free;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class Settings {

	public static CharacterType characterType = CharacterType.KIT;
	public static float tiltAdjustmentMultiplier = 1f;
	public static float soundVolume = 0.5f;
	public static float musicVolume = 0.3f;

	public static final String file = ".superjumpadoodle";

	public static void load(SuperJumpadoodle game) {

		BufferedReader in = null;
		try {
			in = new BufferedReader(new InputStreamReader(Gdx.files.local(file).read()));
			Array<String> fileContentLines = new Array<String>();

			String fileContentLine;
			while ((fileContentLine = in.readLine()) != null) {
				fileContentLines.add(fileContentLine);
			}
			for (int i = 0; i < fileContentLines.size; i++) {
				String[] lineValues = fileContentLines.get(i).split(":");
				if (lineValues[0].contentEquals("SOUNDVOL")) {
					soundVolume = Float.parseFloat(lineValues[1]);
				}
				if (lineValues[0].contentEquals("MUSICVOL")) {
					musicVolume = Float.parseFloat(lineValues[1]);
				}
				if (lineValues[0].contentEquals("TILTADJX")) {
					tiltAdjustmentMultiplier = Float.parseFloat(lineValues[1]);
				}
				if (lineValues[0].contentEquals("SELECTED")) {
					characterType = CharacterType.valueOf(lineValues[1]);
				}
				// Unlocks only add: load never relocks a character, so a type already unlocked in
				// memory stays unlocked even if the file has no line for it.
				if (lineValues[0].contentEquals("UNLOCKED")) {
					unlock(lineValues[1]);
				}
			}

		} catch (Throwable e) {
			// Keep the current values
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	public static void save(SuperJumpadoodle game) {

		BufferedWriter out = null;
		try {
			// write(false) truncates the file, so each save fully replaces the previous contents
			// rather than appending to them.
			out = new BufferedWriter(new OutputStreamWriter(Gdx.files.local(file).write(false)));
			out.write("SOUNDVOL:".concat(Float.toString(soundVolume)).concat("\n"));
			out.write("MUSICVOL:".concat(Float.toString(musicVolume)).concat("\n"));
			out.write("TILTADJX:".concat(Float.toString(tiltAdjustmentMultiplier)).concat("\n"));
			out.write("SELECTED:".concat(characterType.name()).concat("\n"));
			for (int i = 0; i < CharacterType.values().length; i++) {
				CharacterType characterType = CharacterType.values()[i];
				if (characterType.getUnlocked()) {
					out.write("UNLOCKED:".concat(characterType.name()).concat("\n"));
				}
			}

		} catch (IOException e) {

		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
			}
		}
	}

	public static void unlock(String characterTypeName) {
		CharacterType.valueOf(characterTypeName).unlock();
	}

}
