/*
 * Builds one form whose content is chosen by the game state at construction: instructions (1),
 * record tables (2), sound and vibration options (3), game and player count (4), player names (5)
 * or a new record (6). Its command handler copies widget values into the shared game object, calls
 * its save method on most paths, and moves the game on: 4 goes to 5, 5 to 0, 2 to itself or 7, and
 * the rest to 7. Widget fields stay null unless their state built them.
 */
package Elvetec.Basket;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.TextField;

public class OptionsForm extends Form implements CommandListener,ItemStateListener,GameConstants{
	
	/**
	 * Title and back-command label come in pairs. State s uses entries 2(s-1) and 2(s-1)+1, so
	 * state 4 gives "Selección juego" and "Jugar". The state must be 1 to 6, because state 0 would
	 * give index -2.
	 */
	public String[] titles= new String[]{	screenTitles[0],
						buttonLabels[1],
						screenTitles[1],
						buttonLabels[6],	
						screenTitles[2],
						buttonLabels[1],
						screenTitles[3],
						buttonLabels[5],
						screenTitles[4],
						buttonLabels[5],
						screenTitles[5],
						buttonLabels[0]};
	
						
	public ChoiceGroup gameChoice,optionChoice;
	public TextField[] nameFields;
	public TextField playerCountField;
	public Image barImage;
	public Graphics barGraphics;
	public Command actionCommand;

	public OptionsForm(){
		super("");
		buildScreen();
	}
	
	private void buildScreen(){
		System.gc();
		
		setTitle(titles[(MainClass.game.state-1)<<1]);
		
		this.setCommandListener(this);
		this.setItemStateListener(this);
		
		actionCommand = new Command(titles[((MainClass.game.state-1)<<1) + 1],Command.BACK,0);
		
		this.addCommand(actionCommand);
		
		if(MainClass.game.state==1){//Instructions 
			
			append(instructionsText);
			
		}else if(MainClass.game.state==5){//Player names
			
			nameFields = new TextField[4];
			
			// lastPlayer holds the player count minus one, so three players gives lastPlayer 2 and
			// three fields; nameFields holds at most four.
			for(int i=0;i<MainClass.game.lastPlayer+1;i++){
				nameFields[i] = new TextField("",MainClass.game.playerNames[i],3,TextField.ANY);
				append(nameFields[i]);
				// A 4-pixel strip in the player's colour is drawn on a mutable image, then copied
				// into an immutable image before it is appended under the name.
				barImage =Image.createImage(GameCanvas.screenWidth,4);
				barGraphics=barImage.getGraphics();
				barGraphics.setColor(playerColors[i]);
				barGraphics.fillRect(0,0,GameCanvas.screenWidth,4);
				barImage = Image.createImage(barImage);
				append(barImage);
			}
			
		}else if(MainClass.game.state==4){//Game and player count
			
			gameChoice=new ChoiceGroup(messages[16],Choice.EXCLUSIVE,gameModeNames,null);
			append(gameChoice);
			gameChoice.setSelectedIndex(MainClass.game.gameMode,true);
			
			playerCountField = new TextField(messages[17],Integer.toString(MainClass.game.lastPlayer+1),1,TextField.NUMERIC);
			append(playerCountField);
			
		}else if(MainClass.game.state==3){
			optionChoice=new ChoiceGroup("",Choice.MULTIPLE,optionNames,null);
			append(optionChoice);
			optionChoice.setSelectedIndex(0, MainClass.game.soundOn);
			optionChoice.setSelectedIndex(1, MainClass.game.vibrationOn);
			
		}else if(MainClass.game.state==2){//Players high scores
		
			// The records screen swaps the back command for a toggle labelled with the other game.
			// With recordsGame 0, the title is "Triples" and the button is "Mates". The ITEM
			// command clears the records and the OK command returns to the main menu.
			removeCommand(actionCommand);
			
			actionCommand = new Command(buttonLabels[6+MainClass.game.recordsGame],Command.BACK,0);
			
			setTitle(screenTitles[6+MainClass.game.recordsGame]);
			
			addCommand(actionCommand);
			
			addCommand(new Command(buttonLabels[2],Command.ITEM,1));
			
			addCommand(new Command(buttonLabels[8],Command.OK,1));
			
			// Shows the best round record alone first (mask 2), then a heading and the player
			// record for each count from one to four (mask 1).
			appendResults((byte)0,MainClass.game.recordsGame,(byte)(flagOn<<1));
			
			for(int i=0;i<4;i++){
			
				append((scoreLabels[i+6] + "\n"));	
				
				appendResults((byte)i,MainClass.game.recordsGame,flagOn);
			}
			
		}else if(MainClass.game.state==6){//New record
			// recordFlags serves as the section mask, so only the sections it marks are shown.
			appendResults(MainClass.game.lastPlayer, MainClass.game.gameMode,MainClass.game.recordFlags);
			
		}	
	}
	
	// Bit 1 of sections adds the player's record, bit 2 the best round record; game 0 is Triples, any other Mates
	private void appendResults(byte player, byte game,byte sections){
		if (game == 0){
			if ((sections & flagOn) != 0){
				append((messages[10] + "\n"));
				// Triples prints column 0 of the player's row, then columns 2 and 3 joined as
				// [2]*100+[3]; for example, 1 and 25 give 125. Index 4 of the name arrays is shown
				// with roundRecord.
				append(MainClass.game.triplesRecordNames[player] + "  " + GameCanvas.decimal(MainClass.game.playerRecords[player][0], ".") + "  " + GameCanvas.decimal(MainClass.game.playerRecords[player][2] * 100 + MainClass.game.playerRecords[player][3], "''") + "\n\n"); 
			}
			
			if ((sections & flagOn<<1) != 0){
				append((messages[13] + "\n"));
				append(MainClass.game.triplesRecordNames[4] + " " + Integer.toString(MainClass.game.roundRecord[0]) + "/" +Integer.toString(MainClass.game.roundRecord[1]) + "  " + GameCanvas.decimal(MainClass.game.roundRecord[2] * 100 + MainClass.game.roundRecord[3], "''") + "\n\n"); 					
			}

		}else{
			if ((sections & flagOn)!= 0){
				append((messages[10] + "\n"));
				// Mates shows only column 4 of the player's row and roundRecord[4].
				append("     " + MainClass.game.matesRecordNames[player] + "    " + GameCanvas.decimal(MainClass.game.playerRecords[player][4], ".") + "\n\n"); 
			}

			if ((sections & (flagOn<<1)) != 0){
				append((messages[13] + "\n"));
				append("     " + MainClass.game.matesRecordNames[4] + "    " +Integer.toString(MainClass.game.roundRecord[4]) + "\n\n"); 					
			}
		}

	}
	
	public void itemStateChanged(Item item) {
		// Name fields are TextFields too, but the null test limits this to the player count field,
		// which exists only in state 4. Empty or non-numeric text is left alone, and numbers
		// outside 1 to 4 are clamped, so 0 becomes 1 and 7 becomes 4.
		if(item instanceof TextField &&	playerCountField!=null){
			int n;
			try{
				n=Integer.parseInt(playerCountField.getString());
			}catch(NumberFormatException ex){
				return;
			}
			if (n < 1)
				playerCountField.setString(Integer.toString(1));
			else if (n > 4)
				playerCountField.setString(Integer.toString(4));
		}
	}

	public void commandAction(Command c, Displayable d) {
		if(MainClass.game.state==4){
			
			int count;
			try{
				// Parsed again because the field can still be empty or non-numeric here; in that
				// case it falls back to one player.
				count = Integer.parseInt(playerCountField.getString());
			}catch(NumberFormatException ex){
				count = 1;
			}
			MainClass.game.lastPlayer = (byte)count;
			
			// Clamped to 1 to 4, then reduced by one so lastPlayer keeps the count minus one:
			// entering 3 stores 2.
			if (MainClass.game.lastPlayer < 1) 
				MainClass.game.lastPlayer = 1;
			else if (MainClass.game.lastPlayer > 4) 
				MainClass.game.lastPlayer = 4;
			MainClass.game.lastPlayer--;
			MainClass.game.gameMode = (byte)gameChoice.getSelectedIndex();
			MainClass.game.save((byte)0);
			this.removeCommand(actionCommand);
			MainClass.game.setState((byte)5);
			
		}else if(MainClass.game.state==5){
			
			for(int i=0;i<MainClass.game.lastPlayer+1;i++)
				MainClass.game.playerNames[i] = nameFields[i].getString();
			MainClass.game.save((byte)0);
			
			for(int i=0;i<size()-1;i++)
				delete(i);
			this.removeCommand(actionCommand);
			
			MainClass.game.setState((byte)0);
			
		}else if (MainClass.game.state==3) {
			MainClass.game.soundOn = optionChoice.isSelected(0);
			MainClass.game.vibrationOn = optionChoice.isSelected(1);
			MainClass.game.save((byte)0);
			MainClass.game.setState((byte)7);
			
		}else if(MainClass.game.state==2){
			
			if (c.getCommandType() == Command.ITEM) {
				MainClass.game.clearRecords(MainClass.game.recordsGame);
				MainClass.game.save((byte)0);
				MainClass.game.setState((byte)2);
			}
			else if(c.getCommandType()==Command.OK)MainClass.game.setState((byte)7);
			else{
				// Flips recordsGame between 0 and 1 (~0&1 is 1, ~1&1 is 0), then re-enters state 2
				// to list the other game.
				MainClass.game.recordsGame =(byte)(~MainClass.game.recordsGame & 1);
				MainClass.game.setState((byte)2);
			}
		}else if(MainClass.game.state==6){
			MainClass.game.save((byte)0);
			// Points recordsGame at the game just played, so the records screen shows that game
			// next.
			MainClass.game.recordsGame = MainClass.game.gameMode;
			MainClass.game.setState((byte)7);
		}else {
			MainClass.game.setState((byte)7);
		}
		
	}

	

}
