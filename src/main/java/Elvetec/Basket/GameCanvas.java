package Elvetec.Basket;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;

public class GameCanvas extends Canvas implements GameConstants{

	static int screenWidth;

	byte state,lastPlayer,gameMode,recordsGame,recordFlags;
	boolean soundOn,vibrationOn;
	String[] playerNames={scoreLabels[2],scoreLabels[3],scoreLabels[4],scoreLabels[5]};
	String[] triplesRecordNames=new String[5],matesRecordNames=new String[5];
	int[][] playerRecords=new int[4][5];
	int[] roundRecord=new int[5];

	public GameCanvas(){
		screenWidth=getWidth();
		clearRecords((byte)0);
		clearRecords((byte)1);
		load();
	}

	// 7 shows the main menu, 1 to 6 an OptionsForm, 0 the game
	void setState(byte s){
		state=s;
		MainClass.display.setCurrent(s==0?this:s==7?(Displayable)new MainMenu():new OptionsForm());
	}

	// Triples owns columns 0 to 3 of the records, Mates column 4
	void clearRecords(byte game){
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

	protected void paint(Graphics g){
	}
}
