/*
 * Plays whole games of both modes, checking scores, times, eliminations, the clock limit, record
 * checks and the screen shown at the end. Each turn's result follows exactly from the tick counts
 * given.
 */
package Elvetec.Basket;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.StringItem;
import org.junit.Before;
import org.junit.Test;

// Plays games through the canvas's own keys and ticks, its thread stopped as the host stops it
public class GameTest implements GameConstants{

	GameCanvas game;

	@Before
	public void start(){
		MenuTest.launch();
		game=MainClass.game;
	}

	// Jugar's call; the host shows the canvas, which the test then hides and shows again by a key
	void play(int mode,int players) throws InterruptedException{
		game.gameMode=(byte)mode;
		game.lastPlayer=(byte)(players-1);
		game.setState((byte)0);
		assertSame(game,MenuTest.current());
		// Read before hideNotify clears it; join waits for the loop to end, so only the test's own
		// tick calls move the game.
		Thread ticking=game.thread;
		game.hideNotify();
		ticking.join();
		// The paused canvas consumes this key, which only clears the pause.
		game.keyPressed(Canvas.KEY_NUM0);
	}

	// Plays the turn that is ready: bar k stops after ticks[k % length] ticks, each pause skipped with key 1
	void turn(int... ticks){
		// Key 0 at the setup step starts the turn.
		game.keyPressed(Canvas.KEY_NUM0);
		for(int k=0;game.canvasState==stateRound;k++){
			for(int i=0;i<ticks[k%ticks.length];i++)
				game.tick();
			game.keyPressed(Canvas.KEY_NUM5);
			// In Triples every shot sets a pause; in Mates only a finished dunk does.
			if(game.pause>0)
				game.keyPressed(Canvas.KEY_NUM1);
		}
	}

	@Test
	public void onePlayerTriplesPassesThreeSeriesAtTheMinimumAndTiesARecordInAShorterTime() throws Exception{
		// Player record 25.00 at 3101 hundredths, round record 25 at 3100.
		game.playerRecords[0]=new int[]{2500,0,31,1,0};
		game.roundRecord[0]=25;
		game.roundRecord[2]=31;
		play(0,1);
		for(int series=0;series<3;series++){
			game.keyPressed(Canvas.KEY_NUM0);
			// Each rack takes 10+4×75=310 ticks, so a turn is 1550 ticks, or 3100 hundredths. The
			// asserts show the 10-tick ball missing and four hitting, 3+2=5 per rack.
			turn(10,75,75,75,75);
			assertEquals(25,game.scores[0]);
			assertEquals(20,game.baskets[0]);
			assertEquals(3100,game.times[0]);
			game.keyPressed(Canvas.KEY_NUM0);
			assertEquals(stateRanking,game.canvasState);
			assertEquals(active,game.status[0]);
			game.keyPressed(Canvas.KEY_NUM0);
		}
		assertEquals(stateEnd,game.canvasState);
		assertEquals(75,game.totalScores[0]);
		// 3100 beats the player record's 3101, but only ties the round record's 3100, which stays.
		assertEquals(flagOn,game.recordFlags);
		game.keyPressed(Canvas.KEY_NUM0);
		OptionsForm form=(OptionsForm)MenuTest.current();
		assertEquals(screenTitles[5],form.getTitle());
		assertTrue(MenuTest.press(form) instanceof MainMenu);
		form=MenuTest.open(2);
		assertTrue(((StringItem)form.get(4)).getText().startsWith(game.playerNames[0]+"  25."));
		// A fresh canvas loads record 1, so the new time was saved.
		assertEquals(31,new GameCanvas().playerRecords[0][2]);
	}

	@Test
	public void theLastOfEachSeriesIsEliminatedATieToTheShorterTime() throws Exception{
		play(0,3);
		game.keyPressed(Canvas.KEY_NUM0);
		// At 25 balls, player 1 takes 25×79×2=3950 hundredths and player 2 takes 3750, so on equal
		// scores player 2 ranks ahead.
		turn(70);
		game.keyPressed(Canvas.KEY_NUM0);
		turn(79);
		game.keyPressed(Canvas.KEY_NUM0);
		turn(75);
		game.keyPressed(Canvas.KEY_NUM0);
		assertArrayEquals(new byte[]{0,2,1},java.util.Arrays.copyOf(game.ranking,3));
		assertEquals(done,game.status[1]);
		// Three were ranked, so another series starts; the next key opens player 0's setup.
		game.keyPressed(Canvas.KEY_NUM0);
		game.keyPressed(Canvas.KEY_NUM0);
		turn(10);
		game.keyPressed(Canvas.KEY_NUM0);
		turn(75);
		game.keyPressed(Canvas.KEY_NUM0);
		assertEquals(done,game.status[0]);
		game.keyPressed(Canvas.KEY_NUM0);
		assertEquals(stateEnd,game.canvasState);
		assertEquals(2,game.winner);
	}

	@Test
	public void aPauseHoldsTheClockWhichEndsTheTurnAndDisqualifies() throws Exception{
		play(0,1);
		game.keyPressed(Canvas.KEY_NUM0);
		game.keyPressed(Canvas.KEY_NUM0);
		// Paused mid-round: the tick is ignored and key 5 only resumes, so no shot and no time.
		game.hideNotify();
		game.tick();
		game.keyPressed(Canvas.KEY_NUM5);
		assertEquals(0,game.time);
		assertEquals(0,game.ball);
		// ticMax*50 ticks at 2 hundredths reach the limit.
		for(int i=0;i<ticMax*50;i++)
			game.tick();
		assertEquals(stateResult,game.canvasState);
		assertEquals(messages[3],game.message);
		assertEquals(ticMax*100,game.times[0]);
		game.keyPressed(Canvas.KEY_NUM0);
		assertEquals(done,game.status[0]);
		game.keyPressed(Canvas.KEY_NUM0);
		assertEquals(stateEnd,game.canvasState);
	}

	@Test
	public void aMatesSeriesKeepsTheTwoBestDunksAgainstItsMinimumAndBeatsNoHigherRecord() throws Exception{
		// A Mates round of 72 only ties the record; two series average 144×100/2=7200, below 7300.
		game.roundRecord[4]=72;
		game.playerRecords[0][4]=7300;
		play(1,1);
		for(int series=0;series<2;series++){
			game.keyPressed(Canvas.KEY_NUM0);
			// The three dunks stop their bars after 0, 40 and 80 ticks.
			turn(0,0,0,40,40,40,80,80,80);
			assertEquals("50",game.message);
			assertEquals(72,game.scores[0]);
			game.keyPressed(Canvas.KEY_NUM0);
			assertEquals(series==0?active:done,game.status[0]);
			game.keyPressed(Canvas.KEY_NUM0);
		}
		assertEquals(stateEnd,game.canvasState);
		// The Mates clock never runs.
		assertEquals(0,game.totalTimes[0]);
		assertEquals(0,game.recordFlags);
		game.keyPressed(Canvas.KEY_NUM0);
		assertTrue(MenuTest.current() instanceof MainMenu);
	}
}
