/*
 * Starts the game once: startApp builds the canvas into static fields the other classes read,
 * skips later calls while it exists, and shows the main menu.
 */
package Elvetec.Basket;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class MainClass extends MIDlet{

	static MainClass midlet;
	static Display display;
	static GameCanvas game;

	public void startApp(){
		if(game!=null)return;
		midlet=this;
		display=Display.getDisplay(this);
		game=new GameCanvas();
		game.setState((byte)7);
	}

	public void pauseApp(){
	}

	public void destroyApp(boolean unconditional){
	}

	static void exitApp(){
		midlet.notifyDestroyed();
	}
}
