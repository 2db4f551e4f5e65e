/*
 * Shared constants for the game, kept in an interface so that implementing classes, such as the
 * main menu list and the options form, read them by bare name. The Spanish text arrays are looked
 * up by position, so the code that reads each index fixes its meaning, and entries must not be
 * reordered or removed. The other members are fixed numbers and small tables. Some nested tables
 * have rows of different lengths, so a reader must check a row's length before reading its later
 * columns.
 */
package Elvetec.Basket;

public interface  GameConstants{
	
	//Texts and strings
	public static final String[] buttonLabels = new String[] {"Ok","Volver","Borrar records","Selec.","Salir","Jugar","Mates","Triples", "Men\u00fa Principal"};
	/**
	 * The options form reads entries 10 and 13 as headings of the records text, and entries 16 and
	 * 17 as labels of the game choice and the player count field.
	 */
	public static final String[] messages = new String[] {"Pausa","\u00a1Preparado!","\u00a1Siguiente carro!","\u00a1Tiempo agotado!","\u00a1Final ronda!","Intento  ","Pulsa una tecla","RESULTADO","\u00a1GANADOR!","Tiempo medio: ","Punt. media: ","PUNT.","TIEMPO","Mejor puntuaci\u00f3n de ronda:","ELIMINADO","Pulsa una tecla","JUEGO","JUGADORES (1 a 4)","Nueva partida","Continuar","ORDEN JUGADORES","P. m\u00ednima = ","CLASIFICADO","Fase ","DESCALIFICADO","\u00a1NUEVO RECORD!"};
	/**
	 * Entries 0 to 5 pair with the form's states 1 to 6 through its titles table. Entries 6 and 7
	 * title the records screen for game 0 and game 1, in the same order as gameModeNames.
	 */
	public static final String[] screenTitles = new String[] {"Instrucciones","Tabla de Records","Opciones","Selecci\u00f3n juego","Nombres", "Nuevo record","Triples","Mates"};
	public static final String instructionsText="TRIPLES:\n\nConsigue el mayor n\u00famero de canastas en el menor tiempo.\n"+
	"El \u00faltimo bal\u00f3n de cada carro\n"+
	"vale doble.\n"+
	"Pulsa '1' \u00f3 '3' para pasar al siguiente bal\u00f3n ganando tiempo.\n\n"+
	"MATES:\n\n"+
	"Consigue la mayor puntuaci\u00f3n en cada mate.\n"+
	"El total de cada serie es la suma de los dos mejores mates.\n\n"+
	"PARAR BARRAS: '5'\n\n"+
	"MODO MULTIJUGADOR:\n"+
	"Se juega por turnos. El \u00faltimo de cada serie ser\u00e1 eliminado\n\n"+
	"MODO 1 JUGADOR:\n"+
	"Se juegan tres series. Para pasar a la siquiente tendras que obtener una puntuaci\u00f3n m\u00ednima.";
	/**
	 * Position is the game mode number, 0 for Triples and 1 for Mates, because the choice group
	 * index is stored straight into the game mode.
	 */
	static final String[] gameModeNames=new String[]{"Triples", "Mates"};
	/**
	 * Index 0 maps to the sound flag and index 1 to vibration in the options form.
	 */
	static final String[] optionNames=new String[]{"Sonido", "Vibraci\u00f3n"};
	/**
	 * Entries 6 to 9 head the records for one to four players, read as scoreLabels[i+6] for i from
	 * 0 to 3.
	 */
	public static final String[] scoreLabels = new String[] {"***", "High Score", "Ju1", "Ju2","Ju3", "Ju4", "RECORD 1 JUGADOR", "RECORD 2 JUGADORES", "RECORD 3 JUGADORES", "RECORD 4 JUGADORES"};
	/**
	 * List position picks the next state: entry 0 goes to state 4, and the others go to the state
	 * with the same number.
	 */
	public static final String[] mainMenuItems = new String[] {"Comenzar Partida","Instrucciones","Tabla de Records","Opciones"};
	
	static final String appName="Gasol allstar";
	
	
	public static final byte none=0;
	public static final byte active=1;
	public static final byte done=2;
	/**
	 * flagOn is used as a bit mask. flagOn selects bit 1 and flagOn<<1, which is 2, selects bit 2
	 * of the sections value in the options form.
	 */
	static final byte flagOff=0;
	static final byte flagOn=1;

	static final byte[] lettersPos=new byte[]{0,25,20,0,0,20,30,20,20,0,0,0};
	static final byte[][] ballSprites=
	{
		{0,0,0,0,1,0,0,0,0},
		{0,0,0,1,1,1,0,0,0},
		{0,0,8,5,5,5,8,0,0},
		{0,8,8,2,7,2,8,8,0},
		{8,8,2,7,7,7,2,8,8},
		{0,8,8,2,7,2,8,8,0},
		{0,0,8,2,7,2,8,0,0},
		{0,0,0,6,6,6,0,0,0},
		{0,0,0,0,6,0,0,0,0}
	};
	static final byte[][] courtSprites=
	{
		{9,3,3,3,0,3,3,3,9},
		{9,9,3,0,0,0,3,9,9},
		{9,9,9,0,0,0,9,9,9},
		{9,11,11,0,0,0,11,11,9},
		{9,11,0,0,0,0,0,11,9},
		{10,11,11,0,0,0,11,11,10},
		{10,10,10,4,0,4,10,10,10},
		{10,10,4,4,4,4,4,10,10},
		{10,4,4,4,4,4,4,4,4}
	};

	static final byte stateIdle=0,stateSetup=1,stateRound=2,stateResult=3,stateRanking=4,stateNameEntry=5,stateOrder=6,stateEnd=7;
	
	static final byte[] ballSpriteIndices={9,1,6,0,3,0,0,0};
	
	static final int courtTopLimit=74,courtBottomLimit=108;	
	static final byte screenRight=11;
	static final byte playerLimit=1;
	static final int playerWidth=32;
	static final int playerHeight=112;
	static final int playerHeightHalf=57;
	static final int playerWidthHalf=28;
	
	static final byte ballCount=6;
	static final byte[] baseSequence={0,1,2,3,4,0};
	/**
	 * Three levels deep, with innermost rows of four to six values, so code reading past the
	 * fourth column must check the row length first.
	 */
	static final int[][][] baseInfo=
		{
			{	{0, 1, 88, 80						},},
			{	{1, 3, 78, 88						},
				{2, 3, 78, 88						},
				{3, 3, 88, 88, 84, 103 			},
				{4, 3, 96, 88, 103, 87 			},
				{5, 1, 95, 68, 101, 68 			},
				{5, 1, 95, 62, 101, 62 			},
				{5, 1, 95, 58, 101, 58 			},
				{6, 1, 95, 57, 94, 50 			},
				{7, 1, 90, 66, 65535 				},
				{8, 1, 90, 71						},
				{8, 1, 90, 77 						},						
				{9, 3, 91, 88 						},
				{0, 1, 88, 80 						}
			}							
		};	
	static final byte[] baseScoreX=new byte[]{0,12};
	
	static final byte[] frameSizes=new byte[]{32,48,40,40,40,40,32,40,24,40,24,72,24,72,32,64,32,64,32,40};
	static final byte[] specialFrames=new byte[]{17,26,27,28};
	/**
	 * Twelve entries. Entries 0 to 2 hold rows of three values and entries 3 to 11 rows of four,
	 * so a fourth column exists only from entry 3 on.
	 */
	static final int[][][] animations=
	{
		{{0,0,0}},
		{{1,0,3},{2,1,7},{3,12,-3},{4,34,2},{5,12,-2},{6,25,-1},{2,28,4},{3,12,-3},{4,34,2},{5,12,-2},{6,25,-1},{2,28,4}},
		{{13,1,9},{14,1,30},{15,5,-9}},
		{{7,28,-1,0},{8,20,7,0},{9,7,-15,0},{0,4,-21,1},{1,7,-13,1},{2,8,2,1},{26,7,5,1},{11,29,4,0},{12,2,0,0}},
		{{7,28,-1,0},{8,20,7,0},{9,7,-15,0},{3,-1,-23,1},{4,4,-2,1},{4,12,-5,1},{5,23,-7,1},{11,32,14,0},{12,2,0,0}},
		{{7,28,-1,0},{8,20,7,0},{9,7,-15,0},{3,-2,-13,1},{6,12,-14,1},{7,12,-2,1},{8,3,-6,1},{11,31,12,0},{12,2,0,0}},
		{{7,28,-1,0},{8,20,7,0},{9,7,-15,0},{9,9,-16,1},{10,15,-7,1},{11,3,-6,1},{2,12,-3,1},{11,21,9,0},{12,2,0,0}},
		{{7,28,-1,0},{8,20,7,0},{9,7,-15,0},{3,-1,-23,1},{12,8,-1,1},{12,14,-4,1},{13,34,-2,1},{14,7,6,1},{12,10,1,0}},
		{{7,28,-1,0},{8,20,7,0},{9,7,-15,0},{18,12,-13,1},{15,-3,-8,1},{16,17,-7,1},{17,19,3,1},{11,9,2,0},{12,2,0,0}},
		{{10,11,-4,0},{18,28,-7,1},{19,3,-21,1},{20,28,-14,1},{20,18,3,1},{20,19,-3,1},{17,17,11,1},{11,9,3,0},{12,2,0,0}},
		{{10,11,-4,0},{18,28,-7,1},{19,3,-21,1},{21,25,-9,1},{21,17,-4,1},{22,11,3,1},{23,20,-4,1},{23,4,7,1},{12,16,7,0}},
		{{10,11,-4,0},{18,28,-7,1},{24,0,-17,1},{25,24,-12,1},{25,16,-4,1},{2,19,-2,1},{26,7,10,1},{11,29,4,0},{12,2,0,0}}
	};
	
	static final byte hoopFrameCount=2, hoopOffset=3;
	static final byte[] hoopBasePositions=new byte[]{0,11,2,8,8,8,8,8,8,8,8,8};
	
	static final byte[] hoopPos=
	{	
		16,54,24,51,32,44,
		48,44,40,45,48,44,
		40,48,32,43,24,40,
		24,52,40,48,16,62,
		32,64,24,69,24,47,
		16,56	
	};
	
	static final byte[] bPos=
	{
		24,67,24,71,32,67,
		32,56,40,48,32,60,
		32,48,24,45,32,55,
		24,63,24,56,32,56,
		32,44,24,68,24,67,
		32,51,24,61,24,61,
		24,55,32,64,16,72,
		32,63,32,53,24,63,
		40,56,24,62,40,63
	}; 
	
	static final byte characterBaseY=52;
	/**
	 * Nine rows of eight values; column 5 is 0 in every row.
	 */
	static final byte[][] characterStats={
		{38,6,9,6,21,0,20,30},
		{23,7,15,6,9,0,10,15},
		{36,7,12,18,21,0,15,25},
		{33,7,18,6,18,0,5,18},
		{23,7,6,6,6,0,12,22},
		{39,6,21,15,9,0,5,10},
		{15,6,12,6,18,0,10,25},
		{15,8,9,12,9,0,10,22},
		{14,6,21,9,9,0,15,26}
	};
	
	static final byte[] dirLeftRow=new byte[]{32,33,34,35};
	static final byte[] playerCharacters=new byte[]{22,23,24,25};	
	/**
	 * One colour per player slot 0 to 3, written as 0xAARRGGBB with full alpha. The options form
	 * draws a bar in this colour under each name field.
	 */
	static final int[] playerColors={0xFFFF0000,0xFF2060FF,0xFF00A020,0xFF8000AC};	
	static final byte[][] statGrid = {
		{2,1,2,1,2,1,2},
		{3,4,5,6,7,8,9}
	};
	static final byte mainMenuInset=18;
	
	static final int scoreBoxLeft=0;
	static final int scoreBoxTop=62;
	static final int playerScreenBottom=71;
	static final int courtMargin=68;
	static final int scoreSpacing=22;	
	static final int characterWidth=16;
	static final int ballRowOffset=28;
	static final int glossWidth=17;
	static final int spaceBetweenItems=54;
	static final byte endMenuGlossIndex=12;
	static final byte[] resultButtons={88,16,16,10};

	static final int minViewY=0,viewYStep=2,maxViewY=104;	
	static final byte[] barLayout=new byte[]{48,8,80,8,24,8};
	/**
	 * Three rows of 13 values, each row non-increasing from left to right.
	 */
	static final byte[][] phaseTables={
		{13,12,11,10,9,8,7,6,5,4,3,2,1},
		{17,15,13,12,11,10,8,7,5,4,2,1,0},
		{20,17,15,12,11,9,7,6,4,3,1,0,0}
	};
	static final int[][] minimumScores={{15,20,25},{70,80,90}};
	static final int barMaxValue=80;
	static final int barStep=10;
	static final int minSpeed=1;
	static final int maxSpeed=2;
	static final int speedLevels=6;
	static final byte countdownStart=15;
	static final int ticMax=60;
	static final int pauseTics=20;
	
	static final byte idle=0,right=1,left=2,paused=3,rebound=4,leap=5,death=6,finish=7;
}
