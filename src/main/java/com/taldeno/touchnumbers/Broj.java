/*
 * A square tile view that draws one number's bitmap from the shared engine's image table slike,
 * chosen by broj and a drawing mode. Mode 0 draws the normal image and mode 1 the highlighted one.
 * Mode 2 fades the normal image out through a handler loop started by die(). Callers set the
 * active flag and call glow, stopGlow, hint and die, each of which changes the mode and asks for a
 * redraw.
 */
package com.taldeno.touchnumbers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import java.util.Random;

@SuppressLint("DrawAllocation")
public class Broj extends View {
	int broj=0;
	int tezina;
	long tmptime=0;
	int nivo=0;
	TouchNumbers engine;
	boolean aktivan=false;
	/**
	 * Drawing mode: 0 normal, 1 highlighted, 2 fading; onDraw uses it as the second index into
	 * slike only for 0 and 1.
	 */
	int mod=0;
	Random rnd=new Random();
	/**
	 * Opacity used only in mode 2; countdown lowers it.
	 */
	int alpha=255;
	
	public Broj(Context context, int brj) {
		super(context);
		this.broj=brj;
		engine=TouchNumbers.getInstance();
		// Width wraps content while height is fixed to the engine's size, and onMeasure then gives
		// the width that same size.
		ViewGroup.LayoutParams parametri=
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,engine.getSirina());
		this.setLayoutParams(parametri);
	}
	 
	boolean glowed=false;
	
	@Override
	protected void onDraw(Canvas canvas) {
		if (mod==2) {
			Paint paint=new Paint();
			paint.setAlpha(alpha);
			paint.setFilterBitmap(true) ;
            paint.setAntiAlias(true);
			canvas.drawBitmap(engine.slike[broj][0], 0, 0, paint);
		} else {
			canvas.drawBitmap(engine.slike[broj][mod], 0, 0,null);
		}
		super.onDraw(canvas);
	}
	
	
	@Override 
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) { 
		int measuredHeight = measureHeight(heightMeasureSpec);
		int measuredWidth = measureWidth(widthMeasureSpec);
		setMeasuredDimension(measuredWidth, measuredHeight);
	}
	
	/**
	 * Both measure helpers follow the same rule, so an unconstrained tile comes out
	 * engine.getSirina() square, while AT_MOST 80 against a size of 120 gives 80.
	 */
	private int measureWidth(int measureSpec) { 
		int specSize;
		int specMode;
		int result = 100;
		specMode = MeasureSpec.getMode(measureSpec); 
		specSize = MeasureSpec.getSize(measureSpec); 
		if (specMode == MeasureSpec.EXACTLY) { 
			// We were told how big to be 
			result = specSize; 
			} else if (specMode == MeasureSpec.AT_MOST) { 
				// Use the smaller 
				result = Math.min(engine.getSirina(), specSize);

				} else { 
					// no constraints imposed, use content size 
					result = engine.getSirina();
					} 
				return result; 
	} 
	
	private int measureHeight(int measureSpec) {
		int specSize;
		int specMode;
		int result = 100;
		specMode = MeasureSpec.getMode(measureSpec);
		specSize = MeasureSpec.getSize(measureSpec);
		if (specMode == MeasureSpec.EXACTLY) { 

			result = specSize; 

			} else if (specMode == MeasureSpec.AT_MOST) { 
				result = Math.min(engine.getSirina(),specSize);

				} else { 
					result = engine.getSirina();
					}
		return result;
	}
	
	public void promenabroja (int brj) {
		this.broj=brj;
		invalidate();
	}
	
	public void start(int nvl, int e) {
		this.nivo=nvl;this.tezina=e;
		tmptime=System.currentTimeMillis();
	}
	
	public void pushAnim() {
		// Picks one of the numbers that slike holds images for.
		broj=rnd.nextInt(engine.slike.length);
		invalidate();
	}
	
	public void glow() {
		// The flag makes the sound and 200 ms vibration fire once per press, even if glow is
		// called for several touch events.
		if (!glowed) {
			glowed=true;
			engine.sviraj(1);
			engine.vibrate(200);
			mod=1;
			invalidate();
		}
	}
	
	public void stopGlow() {
		if (glowed) {
			mod=0;
			invalidate();
			glowed=false;
		}
	}
	
	public void setActive(boolean active) {
		this.aktivan=active;
	}
	
	public int isActiveInt() {
		if (aktivan) {
			return 1;
		} else {
			return 0;
		}
	}
	
	public boolean isActive() {
		return aktivan;
	}
	
	public void die() {
		engine.sviraj(2);
		mod=2;
		aktivan=false;
		// Cancels a pending hint restore, because hintback would set the mode back to 0 and
		// replace the fading image.
		okidacH.removeCallbacks(rH);
		okidac.post(r);
	}
	
	public int getBroj () {return broj;}
	
	public void setBroj(int brj) {
		this.broj=brj;
	}
	
	private Handler okidac=new Handler();
	
	private Runnable r = new Runnable() {
		public void run() {
			countdown();
		}
	};
	
	private void countdown() {
		// Starting from 255, the tile redraws at 207, 159, 111 and 63, 30 ms apart, then once more
		// at 15, where the loop stops.
		alpha-=48;
		if (!(alpha<63)) {
			invalidate();
			okidac.postDelayed(r, 30);
		} else {       
			okidac.removeCallbacks(r);
			invalidate();
		}
	}

	private Handler okidacH=new Handler();
	
	private Runnable rH = new Runnable() {
		public void run() {
			hintback();
		}
	};
	
	public void hint() {
		mod=1;
		// After 200 ms rH restores mode 0, so a hint is only a brief flash.
		okidacH.postDelayed(rH, 200);
		invalidate();
	}
	
	private void hintback () {
		mod=0;
		invalidate();
	}

	public int push() {
		return 1;
	}
}
