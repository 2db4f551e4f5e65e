/*
 * Runs a basketball mini-game on an MIDP canvas in two modes: mode 0 (Triples) times 25 shots at
 * one moving bar, and mode 1 (Mates) stops three bars in each of three dunks. A thread started by
 * showNotify calls tick every 20 ms and repaints. Meanwhile keyPressed moves canvasState through
 * order, setup, round, result, ranking and end, and both methods hold the canvas lock. Each series
 * ranks the active players and drops one, until one is left or a lone player has played three
 * series or been dropped. The winner's averages are then checked against the records, which save
 * writes with names and settings and load reads back from record 1.
 */
package Elvetec.Basket;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.rms.RecordStore;

public class GameCanvas extends Canvas implements Runnable,GameConstants{

	static int screenWidth;

	/**
	 * recordFlags gets flagOn for a beaten player record and flagOn<<1 for a beaten round record;
	 * any nonzero value sends the end of the game to screen 6.
	 */
	byte state,lastPlayer,gameMode,recordsGame,recordFlags;
	boolean soundOn,vibrationOn;
	String[] playerNames={scoreLabels[2],scoreLabels[3],scoreLabels[4],scoreLabels[5]};
	String[] triplesRecordNames=new String[5],matesRecordNames=new String[5];
	/**
	 * playerRecords has one row per player count (index lastPlayer). In both tables column 0 holds
	 * the Triples score (averages times 100), 2 and 3 the seconds and hundredths, and 4 the Mates
	 * score. Only roundRecord uses column 1, for baskets. Name slots 0 to 3 go with player counts
	 * and slot 4 with the round record.
	 */
	int[][] playerRecords=new int[4][5];
	int[] roundRecord=new int[5];

	// The game on the canvas: its step, the players still in, this series' results and the running turn
	byte canvasState,paused,series,current,winner,ball,attempt,bar,rankCount;
	/**
	 * ranking holds player indices, best first; only the first rankCount entries are valid.
	 */
	byte[] status=new byte[4],ranking=new byte[4];
	/**
	 * times and totalTimes are in hundredths of a second.
	 */
	int[] scores=new int[4],baskets=new int[4],times=new int[4],totalScores=new int[4],totalTimes=new int[4];
	int[] bars=new int[3],dunks=new int[3];
	/**
	 * speed is a signed step per tick, pause counts ticks left, time is in hundredths, and lineY
	 * is where paint's next line goes.
	 */
	int speed,pause,time,lineY;
	String message;
	Thread thread;

	public GameCanvas(){
		screenWidth=getWidth();
		// Defaults are set before load, so a missing store leaves empty records and the default
		// names.
		clearRecords((byte)0);
		clearRecords((byte)1);
		load();
	}

	// 7 shows the main menu, 1 to 6 an OptionsForm, 0 the game
	void setState(byte s){
		state=s;
		// newGame runs before the canvas becomes current, so the thread started by showNotify sees
		// a fresh game.
		if(s==0)
			newGame();
		MainClass.display.setCurrent(s==0?this:s==7?(Displayable)new MainMenu():new OptionsForm());
	}

	// Triples owns columns 0 to 3 of the records, Mates column 4
	void clearRecords(byte game){
		// j runs from game<<2 while j<4+game: 0 to 3 for game 0, only 4 for game 1.
		for(int j=game<<2;j<4+game;j++){
			roundRecord[j]=0;
			for(int i=0;i<4;i++)
				playerRecords[i][j]=0;
		}
		for(int i=0;i<5;i++)
			(game==0?triplesRecordNames:matesRecordNames)[i]=scoreLabels[0];
	}

	void save(byte n){
		try{
			ByteArrayOutputStream bytes=new ByteArrayOutputStream();
			DataOutputStream out=new DataOutputStream(bytes);
			// The field order must match load exactly.
			out.writeByte(gameMode);
			out.writeByte(lastPlayer);
			out.writeBoolean(soundOn);
			out.writeBoolean(vibrationOn);
			for(int i=0;i<4;i++)
				out.writeUTF(playerNames[i]);
			for(int i=0;i<5;i++){
				out.writeUTF(triplesRecordNames[i]);
				out.writeUTF(matesRecordNames[i]);
				out.writeInt(roundRecord[i]);
				for(int j=0;j<4;j++)
					out.writeInt(playerRecords[j][i]);
			}
			byte[] data=bytes.toByteArray();
			RecordStore store=RecordStore.openRecordStore(appName,true);
			// Record ids start at 1, so slot n is record n+1; with n or fewer records a new record
			// is added instead. Any exception is dropped.
			if(store.getNumRecords()>n)
				store.setRecord(n+1,data,0,data.length);
			else
				store.addRecord(data,0,data.length);
			store.closeRecordStore();
		}catch(Exception e){
		}
	}

	private void load(){
		try{
			RecordStore store=RecordStore.openRecordStore(appName,false);
			// A missing store or record throws, leaving the constructor's defaults; fields read
			// before a failure keep what was read.
			DataInputStream in=new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
			store.closeRecordStore();
			gameMode=in.readByte();
			lastPlayer=in.readByte();
			soundOn=in.readBoolean();
			vibrationOn=in.readBoolean();
			for(int i=0;i<4;i++)
				playerNames[i]=in.readUTF();
			for(int i=0;i<5;i++){
				triplesRecordNames[i]=in.readUTF();
				matesRecordNames[i]=in.readUTF();
				roundRecord[i]=in.readInt();
				for(int j=0;j<4;j++)
					playerRecords[j][i]=in.readInt();
			}
		}catch(Exception e){
		}
	}

	private void newGame(){
		for(int i=0;i<4;i++){
			// Players past lastPlayer are none, so the loops bounded by lastPlayer only meet
			// active or done.
			status[i]=i<=lastPlayer?active:none;
			totalScores[i]=totalTimes[i]=0;
		}
		series=recordFlags=0;
		paused=flagOff;
		canvasState=stateOrder;
	}

	protected void showNotify(){
		// Each show starts a new thread; the old one ends because hideNotify cleared the field.
		thread=new Thread(this);
		thread.start();
	}

	protected synchronized void hideNotify(){
		thread=null;
		// The first key after showing again only resumes.
		paused=flagOn;
	}

	public void run(){
		while(thread==Thread.currentThread()){
			tick();
			repaint();
			try{
				Thread.sleep(20);
			}catch(InterruptedException e){
			}
		}
	}

	// One step of 20 ms: the Triples clock gains 2 hundredths, then the pause or the bar moves
	synchronized void tick(){
		if(paused==flagOn||canvasState!=stateRound)
			return;
		// Short-circuit keeps time at 0 in Mates. In Triples it also runs during the pause between
		// balls, and the limit of ticMax*100 hundredths is reached after ticMax*50 ticks.
		if(gameMode==0&&(time+=2)>=ticMax*100){
			time=ticMax*100;
			vibrate();
			endTurn(messages[3]);
		}else if(pause>0){
			if(--pause==0)
				nextBall();
		}else if((bars[bar]+=speed)>=barMaxValue||bars[bar]<=0)
			speed=-speed;
	}

	protected synchronized void keyPressed(int key){
		if(paused==flagOn){
			// The key that ends a pause is consumed.
			paused=flagOff;
			return;
		}
		switch(canvasState){
		case stateRound:
			// During a pause key 5 does nothing, while keys 1 and 3 skip the rest of it.
			if(pause==0&&key==KEY_NUM5){
				if(gameMode==0)
					shoot();
				else
					dunk();
			}else if(pause>0&&(key==KEY_NUM1||key==KEY_NUM3))
				nextBall();
			break;
		case stateOrder:
			// -1 lets nextPlayer's pre-increment start at player 0.
			current=-1;
			// the series starts with the first player still in, as a result passes to the next
		case stateResult:
			nextPlayer();
			break;
		case stateSetup:
			startTurn();
			break;
		case stateRanking:
			nextSeries();
			break;
		case stateEnd:
			canvasState=stateIdle;
			setState(recordFlags!=0?(byte)6:(byte)7);
		}
	}

	private void nextPlayer(){
		// When no active player follows current, the series is over and gets ranked.
		while(++current<=lastPlayer)
			if(status[current]==active){
				canvasState=stateSetup;
				return;
			}
		rank();
	}

	private void startTurn(){
		// Only the current player's score and baskets reset; dunks is replaced so the two-best sum
		// sees only this turn.
		scores[current]=baskets[current]=time=ball=attempt=0;
		dunks=new int[3];
		nextBall();
		canvasState=stateRound;
	}

	private void nextBall(){
		pause=bar=0;
		bars=new int[3];
		speed=minSpeed;
		message=gameMode==0?null:messages[5]+(attempt+1);
	}

	// The last ball of each rack of five scores 2
	private void shoot(){
		// A shot hits when the bar is within the top barStep of its range.
		if(bars[0]>=barMaxValue-barStep){
			// ball counts from 0, so balls 5, 10 and so on score 2, giving at most 20×1+5×2=30.
			scores[current]+=ball%5==4?2:1;
			baskets[current]++;
			tone();
		}
		if(++ball==25)
			endTurn(messages[4]);
		else{
			pause=pauseTics;
			message=ball%5==0?messages[2]:null;
		}
	}

	// Bar i stopped at v scores phaseTables[i][(barMaxValue-v)*12/barMaxValue]; the turn keeps its two best dunks
	private void dunk(){
		speed=minSpeed;
		// The first two presses only start the next bar, again at minSpeed.
		if(++bar<3)
			return;
		int points=0;
		for(int i=0;i<3;i++)
			points+=phaseTables[i][(barMaxValue-bars[i])*12/barMaxValue];
		dunks[attempt]=points;
		// Unplayed attempts are 0, so the score is the first dunk, then the sum of two, then the
		// sum minus the smallest: 10, 30, 20 gives 60-10=50.
		scores[current]=dunks[0]+dunks[1]+dunks[2]-Math.min(dunks[0],Math.min(dunks[1],dunks[2]));
		message=Integer.toString(points);
		tone();
		if(++attempt<3)
			pause=pauseTics;
		else
			endTurn(message);
	}

	private void endTurn(String m){
		message=m;
		times[current]=time;
		// beats runs first in both modes, using name slot 4 and flag flagOn<<1; only Triples then
		// stores baskets.
		if(beats(roundRecord,scores[current],time,current,4,flagOn<<1)&&gameMode==0)
			roundRecord[1]=baskets[current];
		canvasState=stateResult;
	}

	// Higher beats a record, in Triples also equal in a shorter time; the record then takes the score, time and name
	private boolean beats(int[] record,int score,int time,byte player,int name,int flag){
		// Column 0 for Triples, 4 for Mates.
		int column=gameMode<<2;
		// Times compare in hundredths: a record of 31 and 1 is 3101, which 3100 beats. A Mates tie
		// keeps the record.
		if(score<record[column]||score==record[column]&&(gameMode==1||time>=record[2]*100+record[3]))
			return false;
		record[column]=score;
		if(gameMode==0){
			record[2]=time/100;
			record[3]=time%100;
		}
		(gameMode==0?triplesRecordNames:matesRecordNames)[name]=playerNames[player];
		recordFlags|=flag;
		return true;
	}

	// Sorts the series by score, a tie to the shorter time; the last is out, or the single player below the minimum
	private void rank(){
		rankCount=0;
		for(byte i=0;i<=lastPlayer;i++)
			if(status[i]==active){
				int j=rankCount++;
				// The insertion sort uses the strict better, so equal score and time keep the
				// lower index ahead.
				for(;j>0&&better(i,ranking[j-1]);j--)
					ranking[j]=ranking[j-1];
				ranking[j]=i;
				totalScores[i]+=scores[i];
				totalTimes[i]+=times[i];
			}
		// rankCount is at least 1 here, because nextSeries only goes on while more than two were
		// ranked or the lone player is active.
		byte last=ranking[rankCount-1];
		if(lastPlayer>0||scores[last]<minimumScores[gameMode][series]){
			status[last]=done;
			vibrate();
		}
		canvasState=stateRanking;
	}

	private boolean better(int a,int b){
		return scores[a]>scores[b]||scores[a]==scores[b]&&times[a]<times[b];
	}

	private void nextSeries(){
		// With several players, one leaves per series, so the game ends after ranking two; a lone
		// player plays at most series 0 to 2.
		if(lastPlayer>0?rankCount>2:status[0]==active&&series<2){
			series++;
			canvasState=stateOrder;
		}else
			endGame();
	}

	private void endGame(){
		winner=0;
		// The highest active index wins. With several players exactly one is left; a lone player
		// who was dropped stays winner 0.
		for(byte i=0;i<=lastPlayer;i++)
			if(status[i]==active)
				winner=i;
		// The record row and name slot follow the player count: the score average is scaled by 100
		// and the time average is in hundredths.
		beats(playerRecords[lastPlayer],average(totalScores,100),average(totalTimes,1),winner,lastPlayer,flagOn);
		canvasState=stateEnd;
	}

	// The winner's average over the series played, scale 100 for a score x100
	private int average(int[] totals,int scale){
		// series is the index of the last series played: 75 over three gives 7500/3=2500, shown as
		// "25.00".
		return totals[winner]*scale/(series+1);
	}

	protected void paint(Graphics g){
		g.setColor(0xD09050);
		g.fillRect(0,0,getWidth(),getHeight());
		lineY=2;
		if(paused==flagOn){
			line(g,messages[0],0);
			line(g,messages[6],0);
			return;
		}
		switch(canvasState){
		case stateOrder:
			line(g,messages[20],0);
			for(int i=0;i<=lastPlayer;i++)
				if(status[i]==active)
					line(g,playerNames[i],playerColors[i]);
			if(lastPlayer==0){
				// series+1 shows the series from 1.
				line(g,messages[23]+(series+1),0);
				line(g,messages[21]+minimumScores[gameMode][series],0);
			}
			break;
		case stateSetup:
			line(g,playerNames[current],playerColors[current]);
			line(g,messages[1],0);
			break;
		case stateRound:
			drawScore(g);
			for(int i=0;i<(gameMode==0?1:3);i++)
				drawBar(g,bars[i],gameMode==0?barMaxValue:barLayout[i<<1],barLayout[(i<<1)+1]);
			line(g,message,0);
			// return skips the messages[6] footer.
			return;
		case stateResult:
			line(g,messages[7],0);
			drawScore(g);
			line(g,message,0);
			break;
		case stateRanking:
			for(int k=0;k<rankCount;k++)
				line(g,playerNames[ranking[k]]+"  "+scores[ranking[k]],playerColors[ranking[k]]);
			// 14 with several players, 24 when the lone player is out, 22 when still in.
			line(g,messages[lastPlayer>0?14:status[0]==done?24:22],0);
			break;
		case stateEnd:
			// The winner's name is shown only while still active.
			if(status[winner]==active){
				line(g,messages[8],0);
				line(g,playerNames[winner],playerColors[winner]);
			}
			line(g,messages[10]+decimal(average(totalScores,100),"."),0);
			if(gameMode==0)
				line(g,messages[9]+decimal(average(totalTimes,1),"''"),0);
			if(recordFlags!=0)
				line(g,messages[25],0);
		}
		line(g,messages[6],0);
	}

	private void drawScore(Graphics g){
		line(g,playerNames[current],playerColors[current]);
		line(g,messages[11]+" "+scores[current]+(gameMode==0?"/"+baskets[current]:""),0);
		if(gameMode==0)
			line(g,messages[12]+" "+decimal(time,"''"),0);
	}

	// A bar filled to its value, in Triples with the basket window
	private void drawBar(Graphics g,int value,int width,int height){
		int x=(getWidth()-width)/2;
		g.setColor(0xFFFFFF);
		g.fillRect(x,lineY,width,height);
		g.setColor(0xC00000);
		// The fill is value*width/barMaxValue; in Triples width is barMaxValue, one pixel per
		// unit.
		g.fillRect(x,lineY,value*width/barMaxValue,height);
		if(gameMode==0){
			g.setColor(0xFFD000);
			// This outlines the same top window that shoot tests.
			g.drawRect(x+width*(barMaxValue-barStep)/barMaxValue,lineY,width*barStep/barMaxValue,height);
		}
		lineY+=height+4;
	}

	private void tone(){
		if(soundOn)
			try{
				Manager.playTone(72,100,100);
			}catch(MediaException e){
			}
	}

	private void vibrate(){
		if(vibrationOn)
			MainClass.display.vibrate(500);
	}

	private void line(Graphics g,String s,int color){
		// A null message draws nothing and leaves lineY.
		if(s==null)
			return;
		g.setColor(color);
		g.drawString(s,getWidth()/2,lineY,Graphics.TOP|Graphics.HCENTER);
		lineY+=g.getFont().getHeight();
	}

	// Hundredths as units, the separator and two digits
	static String decimal(int value,String separator){
		// For example 305 and "." give "3.05", and 5 and "''" give "0''05".
		return value/100+separator+(value%100<10?"0":"")+value%100;
	}
}
