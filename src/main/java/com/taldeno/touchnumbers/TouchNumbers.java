/*
 * Application singleton that holds the shared state of a 25-tile number game: tile sprites and
 * their bitmaps, the shuffled or daily tile order, hint lookups, score formatting, sounds and
 * interstitial ads. onCreate loads the daily orders from an asset, keyed by date, and builds the
 * animation callback. The screen code is expected to call setSirina before loadImages, and
 * loadSprites before shake, setStep, hint or any animation call, because those methods read the
 * arrays the earlier calls fill. shake deals the numbers 0 to 24 to the sprites and records where
 * each number landed, so hint can find the sprite holding a given number.
 */
package com.taldeno.touchnumbers;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.Vector;

public class TouchNumbers  extends Application{
	
	Calendar calendar;
	/**
	 * Maps a five-character date key to the rest of that line of daily.rnd, which holds the 25
	 * two-digit tile numbers for that day.
	 */
	HashMap<String, String> dailyrnd = new HashMap<String, String>() ;
	/**
	 * Chooses the branch in shake: true deals the stored order for today, false deals a random
	 * order.
	 */
	boolean daily=true;
	InterstitialAd interstitial;
	public boolean huawei = false;
	public Activity act;
	public String text;
	
	//------------------ sve za sprite animaciju
	public Broj sprites[]=new Broj[25];
	/**
	 * Reverse lookup filled by shake: index is a tile number 0 to 24, value is the index of the
	 * sprite showing it.
	 */
	private int hintposition[] = new int[25];
	Bitmap slike[][]=new Bitmap[25][3]; //sa dve slike za svako slovo
	/**
	 * Built when the Application is constructed, so it posts to the main thread's looper.
	 */
	private Handler okidac=new Handler(); 
	private Runnable r;
	/**
	 * Edge length in pixels of one tile bitmap, one fifth of the value passed to setSirina.
	 */
	private int sirina;
	private boolean challenge=false;
	
	Random rnd = new Random();
	/**
	 * Interstitial pacing: curInt counts doInt calls since the last ad shown, and nextInt is how
	 * many calls must pass first, 1 or 2 for the first ad.
	 */
	int nextInt=rnd.nextInt(2)+1,curInt = 0;
	
	/**
	 * Seconds, derived from scoreL by submitScore.
	 */
	private double  score=999.99;
	
	private boolean hintit= true; //da li je hint ukljucen
	
	public int scorebaner = 0;
	
	Zvuk player ;
	

	  private static TouchNumbers instance;
	 
	public void onCreate(){
		super.onCreate();
		// The default zone is process-wide, so getDate and every other Calendar or Date in the app
		// use this zone.
		TimeZone.setDefault(TimeZone.getTimeZone("America/Los_Angeles"));
		// Taken once here and never refreshed, so getDate returns the date on which the process
		// started.
		calendar = Calendar.getInstance();
		instance=this;
		//----------------  SVE ZA SPRITE ANIMACIJU
		readDailies();
		r=new Runnable() {
		 
			@Override
			public void run() {
				pushanim();
			}
		};
		
	}
	
	/**
	 * Reads daily.rnd one line at a time; the first five characters become the key and the rest
	 * the value. A line shorter than five characters throws, the catch ends the read, and the
	 * lines read before it stay in the map.
	 */
	void readDailies(){
		Context context = getApplicationContext();
		try{
		
			
			BufferedReader reader = new BufferedReader(new
			InputStreamReader(context.getAssets().open("daily.rnd")));
			String nizstr;
			
			do {
				
				nizstr = reader.readLine();  //reads a line of text
				if (nizstr == null) break;
				
				String key = nizstr.substring(0, 5);
				String value = nizstr.substring(5);
				
				dailyrnd.put(key, value);
				
				Log.i("nse:file",key + " : " + value );
			} while (nizstr != null);
			reader.close();
			
  		}catch(Exception e) 
		{
			e.printStackTrace();
		}
		
	}
	
	private Vector<Integer> pack = new Vector<Integer>(); 
	
	/**
	 * Refills pack with today's 25 numbers. Each pair of digits is parsed and lowered by one, so
	 * "07" becomes tile 6. The loop takes i = 0, 2 … 48, so the value must hold at least 50
	 * digits. Call haveDate first, because a missing key makes stringic null.
	 */
	void getDaily(){
		
		
		String nizstr = getDate();
			
		String stringic = dailyrnd.get(nizstr);
		pack.removeAllElements(); //isprazni
		
		// 25 two-digit numbers, stored 1-based
		for(int i=0;i<=48; i+=2){
			
			int itemnum=Integer.parseInt(stringic.substring(i, i+2));
			pack.add(itemnum-1);
			
		}
		
	}
	
	// key of the form yyddd (two-digit year + zero-padded day of year)
	String getDate(){
		// For example 2024 gives "24", and day 15 gives "015", so the key is "24015".
		String godina = String.valueOf(calendar.get(Calendar.YEAR)).substring(2);
		String dan = String.valueOf(calendar.get(Calendar.DAY_OF_YEAR));
		// Day of year runs from 1 to 366, so the zero padding always yields three digits.
		switch(dan.length()){
			case 1: dan="00"+dan;
			break;
			case 2: dan="0" + dan;
			break;
			
			case 3: break;
			default: dan="000";
		}

		String nizstr=godina+dan;
		if (nizstr == null){nizstr="00000";}
			
		Log.i("nse:","======================");
		Log.i("nse:",nizstr);
		Log.i("nse:","======================");
		
		return nizstr;
		
	}
	
	 /**
	  * True when daily.rnd holds an entry for the date captured in onCreate, which is what
	  * getDaily needs.
	  */
	 boolean haveDate(){
		String nizstr = getDate();
		return dailyrnd.get(nizstr) != null;
		
	}
	
	
	 public static TouchNumbers getInstance()
	 {
	   if (instance==null) 
	   {
	     instance=new TouchNumbers();
	   }
	   return instance;
	 }
	 
	 //-------------------------------interstitial
	 public int npa = 1;
	 /**
	  * Builds a fresh interstitial and starts loading it. The "npa" extra, set from the npa field,
	  * is the AdMob network extra for non-personalized ads. The listener only logs once the ad has
	  * loaded.
	  */
	 void preloadINT(){
		 Log.i("nse:","INIT " + String.valueOf(nextInt));
			interstitial = new InterstitialAd(this);
		    if (huawei){interstitial.setAdUnitId("YOUR_HUAWEI_INTERSTITIAL_AD_UNIT_ID");  //za huawei
		    }else {interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");} //standardni
		    Bundle extras = new Bundle();
			extras.putString("npa", String.valueOf(npa));
   		 		
		    AdRequest adRequest = new AdRequest.Builder()
   		.addNetworkExtrasBundle(AdMobAdapter.class, extras)
			.build();
		    interstitial.loadAd(adRequest);
		    interstitial.setAdListener(new AdListener(){
		    	public void onAdLoaded(){
		    		Log.i("nse:"," ucitan ");
		    	}
		    });
		    
	}
	/**
	 * Counts one opportunity and shows the ad only when it has loaded and at least nextInt calls
	 * have passed. It then picks a new gap of 4 to 7, resets the count and loads the next ad.
	 * Calls made while the ad is still loading just keep counting.
	 */
	void doInt(){
		curInt++;
		Log.i("nse:",String.valueOf(curInt) + "  " + String.valueOf(interstitial!=null && interstitial.isLoaded()));
	if(interstitial!=null){
	if(interstitial.isLoaded() && curInt>=nextInt ){
			interstitial.show();
			nextInt=rnd.nextInt(4)+4;
			curInt=0;
			preloadINT(); //load again for next one
	}
	}
		
	}
	
	public void setSirina(int val){
		// For example, 1080 gives tiles 216 pixels wide.
		sirina=val/5;
	}
	
	public int getSirina(){
		return sirina;
	}
	
	public int wall[] = new int[24];
	
	public boolean LGP=true;
	
	public void loadImages(Resources res){
		//----------	
		
		 
		  
		  DecimalFormat df = (DecimalFormat) DecimalFormat.getInstance(); 
		  
		  // Captures the locale's decimal separator for trimedScore, so this must run before any
		  // score is trimmed.
		  DecimalFormatSymbols dfs = df.getDecimalFormatSymbols(); 
		  
		  separator = Character.toString(dfs.getDecimalSeparator()); 
		  
		  
		  
		
		// Needs sirina to be set first, since createScaledBitmap rejects a width or height of
		// zero. Column 0 holds the plain image of each tile and column 1 the glow image.
		slike[0][0]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.oboda),sirina,sirina,true);
		slike[1][0]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.obodb),sirina,sirina,true);
		slike[2][0]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.obodc),sirina,sirina,true);
		slike[3][0]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.obodd),sirina,sirina,true);
		slike[4][0]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.obode),sirina,sirina,true);
		slike[5][0]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.obodf),sirina,sirina,true);
		slike[6][0]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.obodg),sirina,sirina,true);
		slike[7][0]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.obodh),sirina,sirina,true);
		slike[8][0]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.obodi),sirina,sirina,true);
		slike[9][0]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.obodj),sirina,sirina,true);
		slike[10][0]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.obodk),sirina,sirina,true);
		slike[11][0]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.obodl),sirina,sirina,true);
		slike[12][0]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.obodm),sirina,sirina,true);
		slike[13][0]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.obodn),sirina,sirina,true);
		slike[14][0]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.obodo),sirina,sirina,true);
		slike[15][0]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.obodp),sirina,sirina,true);
		slike[16][0]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.obodq),sirina,sirina,true);
		slike[17][0]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.obodr),sirina,sirina,true);
		slike[18][0]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.obods),sirina,sirina,true);
		slike[19][0]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.obodt),sirina,sirina,true);
		slike[20][0]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.obodu),sirina,sirina,true);
		slike[21][0]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.obodv),sirina,sirina,true);
		slike[22][0]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.obodw),sirina,sirina,true);
		slike[23][0]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.obodx),sirina,sirina,true);
		slike[24][0]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.obody),sirina,sirina,true);
		
		
		
		slike[0][1]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.glowa),sirina,sirina,true);
		slike[1][1]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.glowb),sirina,sirina,true);
		slike[2][1]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.glowc),sirina,sirina,true);
		slike[3][1]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.glowd),sirina,sirina,true);
		slike[4][1]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.glowe),sirina,sirina,true);
		slike[5][1]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.glowf),sirina,sirina,true);
		slike[6][1]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.glowg),sirina,sirina,true);
		slike[7][1]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.glowh),sirina,sirina,true);
		slike[8][1]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.glowi),sirina,sirina,true);
		slike[9][1]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.glowj),sirina,sirina,true);
		slike[10][1]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.glowk),sirina,sirina,true);
		slike[11][1]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.glowl),sirina,sirina,true);
		slike[12][1]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.glowm),sirina,sirina,true);
		slike[13][1]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.glown),sirina,sirina,true);
		slike[14][1]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.glowo),sirina,sirina,true);
		slike[15][1]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.glowp),sirina,sirina,true);
		slike[16][1]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.glowq),sirina,sirina,true);
		slike[17][1]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.glowr),sirina,sirina,true);
		slike[18][1]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.glows),sirina,sirina,true);
		slike[19][1]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.glowt),sirina,sirina,true);
		slike[20][1]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.glowu),sirina,sirina,true);
		slike[21][1]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.glowv),sirina,sirina,true);
		slike[22][1]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.gloww),sirina,sirina,true);
		slike[23][1]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.glowx),sirina,sirina,true);
		slike[24][1]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.glowy),sirina,sirina,true);
		
			wall[0]=R.drawable.gaa;
			wall[1]=R.drawable.gab;
			wall[2]=R.drawable.gac;
			wall[3]=R.drawable.gad;
			wall[4]=R.drawable.gae;
			wall[5]=R.drawable.gaf;
			wall[6]=R.drawable.gah;
			wall[7]=R.drawable.gai;
			wall[8]=R.drawable.gba;
			wall[9]=R.drawable.gbb;
			wall[10]=R.drawable.gbc;
			wall[11]=R.drawable.gbd;
			wall[12]=R.drawable.gbe;
			wall[13]=R.drawable.gbf;
			wall[14]=R.drawable.gbh;
			wall[15]=R.drawable.gbi;
			wall[16]=R.drawable.gca;
			wall[17]=R.drawable.gcb;
			wall[18]=R.drawable.gcc;
			wall[19]=R.drawable.gcd;
			wall[20]=R.drawable.gce;
			wall[21]=R.drawable.gcd;
			wall[22]=R.drawable.gce;
			wall[23]=R.drawable.gcf;
	}
	//------------- ucitaj sve spritove----------------------
	public void loadSprites(Context context){   
		// Sprite i is built with its index; shake later assigns the number it shows.
		for(int i=0;i<sprites.length;i++){
			sprites[i]= new Broj(context,i);	
		
		}	
	}
	
	//------------ pokreni animaciju-----------------------------------
	public void startAnimation(){
	
		// The first tick comes after 200 ms, and pushanim then reposts itself every 100 ms until
		// stopAnimation removes it.
		okidac.postDelayed(r,200);
		
	}
	
	//--------- postavi step--------------------------------------
	public void setStep(int step){
		// Callers pass a 1-based step, so step 1 becomes 0 on every sprite.
		step--;
		for(int i=0;i<sprites.length;i++){
			sprites[i].setBroj(step);
			sprites[i].invalidate();
		}
			
	}
	
	
	
	//============================ PUSHING =====================
	private void pushanim(){
		 for(int z=0;z<sprites.length;z++){
			 sprites[z].pushAnim();	  
		 }
		 okidac.postDelayed(r, 100);	
	}
	
	public void stopAnimation(){

		// Removes any pending post of r, which ends the self-reposting loop started by
		// startAnimation.
		okidac.removeCallbacks(r);

	}
	
	public boolean isChallenge() {
		return challenge;
	}

	public void setChallenge(boolean challenge) {
		this.challenge = challenge;
	}
	
	/**
	 * Both branches take all 25 entries out of pack, so pack ends empty. The random branch relies
	 * on this because it appends 0 to 24 without clearing first.
	 */
	public  void shake(){
		if (daily){
			getDaily();
			for(int i=0;i<sprites.length;i++){
				// Takes today's numbers in file order, always from the front of pack.
				sprites[i].setBroj(pack.elementAt(0));
				sprites[i].invalidate();
				sprites[i].setActive(true);
				
				pack.remove(0);
				hintposition[sprites[i].getBroj()]=i;
			}
			
		} else {
			
			for(int x=0;x<sprites.length;x++){
				pack.add(x);
			}
			int num;
			for(int j=0;j< sprites.length;j++){ 
				
				
				
				
				// Draws a random remaining number and removes it, so each of the 25 numbers goes
				// to exactly one sprite, in a uniformly random order.
				num=rnd.nextInt(pack.size());
				sprites[j].setBroj(pack.elementAt(num));
				
				sprites[j].invalidate();
				sprites[j].setActive(true);
				
				pack.remove(num);
				
				
				// Reads back the number just set, so hint(n) can reach the sprite showing n.
				hintposition[sprites[j].getBroj()]=j;
			}
		}		
	}

	public void submitScore(long scoreValue) {
		this.scoreL=scoreValue;
		// Milliseconds to seconds, for example 12345 becomes 12.345.
		score = (double)scoreL/1000;
	}
	
	public double retrieveScore(){
		return score;
	}
	
	/**
	 * Formats to at most two decimals with a '.' separator and reparses, so whole numbers come
	 * back as "12.0" and trailing zeros are dropped.
	 */
	public String roundScore(double score){
		DecimalFormat df = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
		return String.valueOf(Double.valueOf(df.format(score)));
		
	}
	
	String separator;

	DecimalFormat df = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));

		/**
		 * Pads to two decimals and swaps in the locale separator. For example, 12.0 gives "12.0",
		 * so point is 2 and decimal is 2, and with ',' the result is "12,00". For 12.34, decimal
		 * is 3 and nothing is added. Needs separator from loadImages.
		 */
		public String trimedScore(double score){
			String stringDouble = roundScore(score);
			int point = stringDouble.indexOf(".");
			int decimal = stringDouble.length() - point;
			stringDouble=stringDouble.replace(".", separator);
			
			return decimal == 2 ? stringDouble+"0" : stringDouble;
		}
		long scoreL=999;
		
	

	@Override
	public void onTerminate() {
		super.onTerminate();
	}
	
	/**
	 * Registers the two sounds under ids 1 and 2, the values sviraj expects as k.
	 */
	public void loadZvuk(Context context){
		player= new Zvuk(2);
		player.inicijalizacija(context, AudioManager.STREAM_MUSIC);
		player.dodajZvuk(1, R.raw.error);
		player.dodajZvuk(2, R.raw.taster);
		
	}
	
	public void sviraj(int k){
		player.svirajR(k);
	}
	
	public void muteS(boolean flag){
		player.setMute(flag);
	}
	
	public void vibrate(int duration){
		player.vibrate(duration);
	}
	
	public void muteV(boolean flag){
		player.setVmute(flag);
	}
	
	/**
	 * Uses the positions recorded by the last shake; before any shake every entry is 0, so hint
	 * goes to sprite 0.
	 */
	public void hint(int broj){
		if (hintit){
			sprites[hintposition[broj]].hint();
		}
	}
	
	public void hintOn(boolean hintit){
		this.hintit = hintit;
	}
	
	public void setContex(){
		
	}
	
}
