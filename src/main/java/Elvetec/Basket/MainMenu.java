/*
 * Implicit list opening the app's screens. Select moves the game to the state for the chosen entry
 * (entry 0 to state 4, the others to their own index), and exit ends the app.
 */
package Elvetec.Basket;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class MainMenu extends List implements CommandListener, GameConstants{

	public MainMenu(){
		super(appName,List.IMPLICIT,mainMenuItems,null);
		initCommands();
	}
	
	private void initCommands(){
		this.setCommandListener(this);
		this.addCommand(new Command (buttonLabels[3],Command.OK,1));
		this.addCommand(new Command (buttonLabels[4],Command.EXIT,2));
	}
	
	public void  commandAction(Command c, Displayable d){

		if(c.getCommandType()==Command.EXIT)
			MainClass.exitApp();		
		else{
			// Choosing the entry equal to the current state does nothing.
			if(getSelectedIndex()==MainClass.game.state)return;
			if(getSelectedIndex()==0)
				MainClass.game.setState((byte)4);
			else MainClass.game.setState((byte)getSelectedIndex());
		}
	}
}
