/*
 * Drives the single bullet fired from the tank and draws the left and right buttons while no
 * bullet is out. The static flags bulletInFlight and readyToFire hold the shot state. fire only
 * acts when readyToFire is set, and reload sets it. update moves an in-flight bullet up by
 * scrollStep each tick. Once the bullet reaches the top, update returns it to the tank and calls
 * reload. Because posY starts at 0, the first update already arms the shot. load must run before
 * paint, fire or update.
 */
package MyGame;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class ShotController
{
	private Image bulletImage, leftButton, rightButton;
	public Sprite bulletSprite;
	private int frameRows = 1, frameCols = 3, posX, posY;
	private int[] frameSequence = {0, 1, 2, 1};
	
	private GameCanvas2 owner;
	
	public static boolean bulletInFlight = false, readyToFire = false;
	/**
	 * This is computed once, when the class initializes, so Assets.screenHeight must already be
	 * set. A height of 320 gives 15 pixels per tick.
	 */
	private static int scrollStep = (int)(Assets.screenHeight*0.046875f);
	
	public ShotController(GameCanvas2 owner)
	{
		this.owner = owner;
	}
	
	public final void load()
	{
		try
		{
			// Each of the three frames is half the tank width square. A 40-pixel tank gives 20x20
			// frames in a 60x20 strip.
			bulletImage = Assets.scaleImage(Image.createImage("/page3/play/bullet.png"), frameCols * (owner.playScene.tank.image.getWidth()/2), frameRows * (owner.playScene.tank.image.getWidth()/2));
			bulletSprite = new Sprite(bulletImage, bulletImage.getWidth() / frameCols, bulletImage.getHeight() / frameRows);
			bulletSprite.setFrameSequence(frameSequence);
			leftButton = Assets.scaleImage(Image.createImage("/page3/play/left.png"), (int)(Assets.screenWidth * 0.20833333333333337), (int)(Assets.screenHeight*0.15625f));
			rightButton = Assets.scaleImage(Image.createImage("/page3/play/right.png"), (int)(Assets.screenWidth * 0.20833333333333337), (int)(Assets.screenHeight*0.15625f));
		}
		catch(Exception e)
		{
		    
		}
	}
	
	public static void reload()
	{
		bulletInFlight = false;
		
		readyToFire = true;
	}
	
	public final void paint(Graphics g)
	{
		if(!bulletInFlight)
		{
			// The buttons sit one and a half button heights above the bottom. On a 320-high screen
			// with 50-pixel buttons, that puts them at y 245.
			g.drawImage(leftButton, 0, (Assets.screenHeight - leftButton.getHeight())-leftButton.getHeight()/2, Graphics.LEFT|Graphics.TOP);
			g.drawImage(rightButton, Assets.screenWidth - rightButton.getWidth(), (Assets.screenHeight - leftButton.getHeight())-leftButton.getHeight()/2, Graphics.LEFT|Graphics.TOP);
		}
		else
		{
			bulletSprite.setPosition(posX, posY);
			
			bulletSprite.paint(g);
		}
	}
	
	public final void fire()
	{
		if(readyToFire)
		{
			posX = Tank.x + Tank.sprite.getWidth() / 2 - bulletSprite.getWidth() / 2;
		
			posY = Tank.y;
			
			bulletSprite.setPosition(posX, posY);
			
			owner.midlet.sound.play(3);
		
			bulletInFlight = true;
			
			readyToFire = false;
		}
	}
	
	public final void onTouch(int x)
	{
		// Only a touch in the middle 40% of the width fires. On a 240-wide screen, x must fall
		// strictly between 72 and 168.
		if(x > Assets.screenWidth/2-(int)(Assets.screenWidth*0.2) && x < Assets.screenWidth/2+(int)(Assets.screenWidth*0.2))
		{
			fire();
		}
	}
	
	public final void update()
	{
		if(posY > 0 && bulletInFlight)
			posY -= scrollStep;
		
		if(posY <= 0)
		{
			posX = Tank.x + Tank.sprite.getWidth() / 2 - bulletSprite.getWidth() / 2;
			
			posY = Tank.y;
			
			reload();
		}
		
		bulletSprite.nextFrame();
	}
}
