/*
 * Checks each menu entry and what follows it: the instructions text, options that survive a
 * restart, how the new-game form sets the mode, player count and names, record tables for both
 * games with clearing, and exit.
 */
package Elvetec.Basket;

import static org.junit.Assert.*;

import java.util.concurrent.CountDownLatch;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// Starts the MIDlet as the host does and drives the screens through their own commandAction
public class MenuTest implements GameConstants{

	@Before
	public void start(){
		launch();
	}

	static void launch(){
		// Cleared so startApp's guard builds a new canvas for each test.
		MainClass.game=null;
		Headless.main(new String[]{"--usesystemclassloader","Elvetec.Basket.MainClass"});
	}

	// The host shows a screen once the events before it are handled
	static Displayable current() throws InterruptedException{
		CountDownLatch shown=new CountDownLatch(1);
		// callSerially runs after pending events, so once it has run, earlier setCurrent calls are
		// handled.
		MainClass.display.callSerially(shown::countDown);
		shown.await();
		return MainClass.display.getCurrent();
	}

	static OptionsForm open(int entry) throws InterruptedException{
		MainMenu menu=(MainMenu)current();
		menu.setSelectedIndex(entry,true);
		menu.commandAction(List.SELECT_COMMAND,menu);
		return (OptionsForm)current();
	}

	static Displayable press(OptionsForm form) throws InterruptedException{
		form.commandAction(form.actionCommand,form);
		return current();
	}

	@Test
	public void instructionsShowTheTextAndReturn() throws Exception{
		OptionsForm form=open(1);
		assertEquals(screenTitles[0],form.getTitle());
		assertEquals(instructionsText,((StringItem)form.get(0)).getText());
		assertTrue(press(form) instanceof MainMenu);
	}

	@Test
	public void optionsAreKeptAfterARestart() throws Exception{
		OptionsForm form=open(3);
		// Both sound and vibration checked.
		form.optionChoice.setSelectedFlags(new boolean[]{true,true});
		assertTrue(press(form) instanceof MainMenu);
		// A fresh canvas loads from the store, so both true means the options were saved.
		GameCanvas restarted=new GameCanvas();
		assertTrue(restarted.soundOn&&restarted.vibrationOn);
	}

	@Test
	public void newGameClampsTheCountAndKeepsTheNames() throws Exception{
		OptionsForm form=open(0);
		form.gameChoice.setSelectedIndex(1,true);
		form.playerCountField.setString("9");
		// The state change clamps 9 to 4.
		form.playerCountField.notifyStateChanged();
		assertEquals("4",form.playerCountField.getString());
		OptionsForm names=(OptionsForm)press(form);
		assertEquals(1,MainClass.game.gameMode);
		// Eight items for four players; an empty count gives two.
		assertEquals(8,names.size());
		names.nameFields[3].setString("Ana");
		assertSame(MainClass.game,press(names));
		assertEquals("Ana",MainClass.game.playerNames[3]);
		assertEquals(3,MainClass.game.lastPlayer);
	}

	@Test
	public void anEmptyCountMeansOnePlayer() throws Exception{
		OptionsForm form=open(0);
		form.playerCountField.setString("");
		assertEquals(2,((OptionsForm)press(form)).size());
		assertEquals(0,MainClass.game.lastPlayer);
	}

	@Test
	public void recordsSwitchGamesAndClear() throws Exception{
		GameCanvas game=MainClass.game;
		// Column 0 shows as 3.05 and columns 2 and 3 as 0''05; 4805 shows as 48.05.
		game.playerRecords[0][0]=305;
		game.playerRecords[0][3]=5;
		game.playerRecords[0][4]=4805;
		game.matesRecordNames[0]="Ana";
		OptionsForm form=open(2);
		assertEquals(screenTitles[6],form.getTitle());
		assertTrue(((StringItem)form.get(4)).getText().endsWith("3.05  0''05\n\n"));
		form=(OptionsForm)press(form);
		assertEquals(screenTitles[7],form.getTitle());
		assertTrue(((StringItem)form.get(4)).getText().endsWith("48.05\n\n"));
		// An ITEM command clears Mates only, so the Triples score stays.
		form.commandAction(new Command("",Command.ITEM,1),form);
		assertEquals(0,game.playerRecords[0][4]);
		assertEquals(scoreLabels[0],game.matesRecordNames[0]);
		assertEquals(305,game.playerRecords[0][0]);
		((OptionsForm)current()).commandAction(new Command("",Command.OK,1),form);
		assertTrue(current() instanceof MainMenu);
	}

	@Test
	public void exitEndsTheMidlet() throws Exception{
		MainMenu menu=(MainMenu)current();
		menu.commandAction(new Command("",Command.EXIT,2),menu);
		// After notifyDestroyed the bridge no longer reports this MIDlet.
		assertNotSame(MainClass.midlet,MIDletBridge.getCurrentMIDlet());
	}
}
