package com.taldeno.touchnumbers;

import android.content.Context;
import android.media.SoundPool;
import android.os.Vibrator;
import android.util.SparseIntArray;

/**
 * Sounds from a SoundPool under the caller's own ids, and the vibrator; each with a mute switch.
 */
public class Zvuk {
	int maxStreams;
	SoundPool pool;
	Vibrator vibrator;
	Context context;
	SparseIntArray zvuci = new SparseIntArray();
	boolean mute = false, vmute = false;

	public Zvuk(int maxStreams) {
		this.maxStreams = maxStreams;
	}

	@SuppressWarnings("deprecation")
	public void inicijalizacija(Context context, int streamType) {
		this.context = context;
		pool = new SoundPool(maxStreams, streamType, 0);
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
	}

	// id je broj pod kojim se zvuk pusta, resId je fajl iz res/raw
	public void dodajZvuk(int id, int resId) {
		zvuci.put(id, pool.load(context, resId, 1));
	}

	public void svirajR(int id) {
		if (!mute) pool.play(zvuci.get(id), 1f, 1f, 1, 0, 1f);
	}

	public void setMute(boolean mute) {
		this.mute = mute;
	}

	public void vibrate(int ms) {
		if (!vmute && vibrator != null) vibrator.vibrate(ms);
	}

	public void setVmute(boolean vmute) {
		this.vmute = vmute;
	}
}
