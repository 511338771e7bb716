/*
 * Runs the menu and its subscreens on one full-screen canvas, switching among splash, menu, about,
 * controls and play through the shared static screen value. paint, the key and pointer handlers,
 * and tick all branch on that value, and they delegate to the about, controls and play page
 * objects. The page objects receive this canvas when they are constructed. loadAssets must run
 * before showScreen, paint, pointerReleased or tick on the menu, because those paths read
 * iconsSmall[0] and iconsLarge[0]. When Assets.rotationOk is false, input is ignored and only a
 * rotation prompt is drawn.
 */
package MyGame;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdManager;

public final class MenuCanvas extends Canvas
{
	
	public midMain midlet;
	private LevelSelectScene playPage;
	private ResetHandler aboutPage;
	private SceneLifecycle controlsPage;

	/**
	 * selected runs from 0 to itemCount, so it spans seven labels. Index itemCount is "MORE FUN",
	 * which has no row in the icon column.
	 */
	private int selected = 0, itemCount = 6, highlightX, splashTicks;
	/**
	 * There is one extra slot past itemCount. It holds the sixth image, which paint draws in row 2
	 * when sound is off.
	 */
	private Image[] iconsSmall = new Image[itemCount + 1], iconsLarge = new Image[itemCount + 1];
	
	private Image fadeImage;
	public Image background;
	
	private static String[] menuLabels = {"PLAY", "CONTROLS", "SOUND", "ABOUT", "EXIT", "FACEBOOK", "MORE FUN"};
	
	public static int screen = -1,stateMenu = 0;
	private static int stateAbout = 1, stateControls = 2;
	public static int statePlay = 3;
	private static int stateExit = 4;
	
	public MenuCanvas(midMain midlet)
	{
		this.midlet = midlet;
		
		setFullScreenMode(true);
		
		Assets.screenWidth = getWidth();
		Assets.screenHeight = getHeight();
		
		aboutPage = new ResetHandler(this);
		controlsPage = new SceneLifecycle(this);
		playPage = new LevelSelectScene(this);
	}
	
	protected final void sizeChanged(int w, int h)
	{
		// The flag goes false only when both the width and the height differ from the sizes stored
		// at construction.
		if(w != Assets.screenWidth && h != Assets.screenHeight)
		{
			Assets.rotationOk = false;
		}
		else
		{
			Assets.rotationOk = true;
		}
	}
	
	public final void loadAssets()
	{	
		try 
		{
			int size;
			// size is the shorter screen side. On a 240x320 screen it is 240, which gives 40x40
			// row icons and a 120x120 large icon.
			if(Assets.screenHeight > Assets.screenWidth)
			{
				size = Assets.screenWidth;
			}
			else
			{
				size = Assets.screenHeight;
			}
			for(int i = 0; i <= itemCount; i++)
			{
				iconsSmall[i] = Assets.scaleImage(Image.createImage("/page2/square" + i + ".png"), size/itemCount, size/itemCount);
				iconsLarge[i] = Assets.scaleImage(Image.createImage("/page2/square" + i + ".png"), (int)(size*0.5), (int)(size*0.5));
				System.out.println(i);
			}
			fadeImage = Assets.scaleImage(Image.createImage("/reusable/fade.png"), size/itemCount, size/itemCount);
			background = Assets.scaleImage(Image.createImage("/page1/game.png"), Assets.screenWidth, Assets.screenHeight);
			
			// The play page gets its images in the same step, so unloadAssets must release them
			// too.
			playPage.loadImages();

		}
		catch (IOException e) 
		{
			e.printStackTrace();
		}
	}

	/**
	 * After this, loadAssets must run again before the menu is painted, touched or ticked, because
	 * those paths read the cleared arrays.
	 */
	public final void unloadAssets()
	{
		for(int i = 0; i <= itemCount; i++)
		{
			iconsSmall[i] = null;
			iconsLarge[i] = null;
		}
		
		fadeImage = null;
		
		background = null;
		
		playPage.releaseImages();
	}
	
	public final void showScreen(int state)
	{	
		Assets.currentScreen = 0;
		
		screen = state;
		selected = 0;
		// highlightX starts half a large icon past the right edge, so the selected item slides in
		// from off screen.
		highlightX = Assets.screenWidth + iconsLarge[0].getWidth()/2;

		playPage.reset();
		Assets.tickTime = 50;
		Display.getDisplay(midlet).setCurrent(this);
	}
	
	protected final void paint(Graphics g2)
	{		
		if(Assets.rotationOk)
		{
			g2.setColor(0);
			g2.fillRect(0, 0, getWidth(), getHeight());
			
			g2.drawImage(background, Assets.screenWidth/2, Assets.screenHeight/2, Graphics.VCENTER|Graphics.HCENTER);

			// The splash state (-1) shows the background without the dimming overlay.
			if(screen >= 0)
			{
				g2.drawImage(Assets.fadeImage, Assets.screenWidth/2, Assets.screenHeight/2, Graphics.VCENTER|Graphics.HCENTER);
			}
			
			if(screen == stateMenu)
			{				
				if(AdManager.adBanner != null)
				{
					// When "MORE FUN" is selected, no large icon is drawn, so the banner moves to
					// the vertical center of the area right of the icon column.
					if(selected != itemCount)
					{
						g2.drawImage(AdManager.adBanner, iconsSmall[0].getWidth(), 0, Graphics.LEFT|Graphics.TOP);
					}
					else
					{
						g2.drawImage(AdManager.adBanner, iconsSmall[0].getWidth(), Assets.screenHeight/2, Graphics.LEFT|Graphics.VCENTER);
					}
				}
				else
				{
					if(selected != itemCount)
					{
						g2.drawImage(Assets.adImage, iconsSmall[0].getWidth(), 0, Graphics.LEFT|Graphics.TOP);
					}
					else
					{
						g2.drawImage(Assets.adImage, iconsSmall[0].getWidth(), Assets.screenHeight/2, Graphics.LEFT|Graphics.VCENTER);
					}
				}
				
				g2.setColor(0xffffff);
				
				// This centers the column vertically. With six 40-pixel rows on a 320-pixel
				// screen, offsetY is 120, and the rows cover y 40 to 280.
				int offsetY = (itemCount/2) * iconsSmall[0].getHeight();
				
				if(itemCount % 2 != 0)
				{
					offsetY += iconsSmall[0].getHeight() / 2 ;
				}
				
				int y1 = Assets.screenHeight/2 - offsetY;
				
				for(int i = 0; i < itemCount; i++)
				{
					// Row 2 is the sound item. It shows the extra icon while sound is disabled.
					if(i == 2 && !Assets.soundEnabled)
					{
						g2.drawImage(iconsSmall[itemCount], 0, y1, Graphics.LEFT|Graphics.TOP);
					}
					else
					{
						g2.drawImage(iconsSmall[i], 0, y1, Graphics.LEFT|Graphics.TOP);
					}
					// Rows other than the selected one are dimmed with the icon-sized overlay.
					if(selected != i)
					{
						g2.drawImage(fadeImage, 0, y1, Graphics.LEFT|Graphics.TOP);
					}
					y1 += iconsSmall[0].getHeight();
				}

				if(selected != itemCount)
				{
					if(selected == 2 && !Assets.soundEnabled)
					{
						g2.drawImage(iconsLarge[itemCount], highlightX, 2 * Assets.margin + Assets.buttonImage.getHeight(), Graphics.HCENTER|Graphics.TOP);
					}
					else
					{
						g2.drawImage(iconsLarge[selected], highlightX, 2 * Assets.margin + Assets.buttonImage.getHeight(), Graphics.HCENTER|Graphics.TOP);
					}
				}
				
				g2.drawImage(Assets.buttonImage, highlightX, 2 * Assets.margin, Graphics.HCENTER|Graphics.TOP);
				
				g2.setColor(0,0,0);
				
				g2.setFont(Assets.buttonFont);
				
				// The label is centered horizontally on highlightX and vertically inside
				// buttonImage, so it slides with the large icon.
				g2.drawString(menuLabels[selected], highlightX - Assets.buttonFont.stringWidth(menuLabels[selected])/2, 2 * Assets.margin + Assets.buttonImage.getHeight()/2 - Assets.buttonFont.getHeight()/2, Graphics.LEFT|Graphics.TOP);
			}
			else if(screen == stateAbout)
			{
				aboutPage.paint(g2);
			}
			else if(screen == stateControls)
			{
				g2.setColor(0xffff00);
				
				int y = 0;
				
				g2.setFont(Assets.smallFont);
				
				String s = "Controls";
				
				// Lines are centered and spaced using buttonFont metrics, while smallFont is the
				// font that is set.
				g2.drawString(s, (Assets.screenWidth - Assets.buttonFont.stringWidth(s))/2, y, Graphics.LEFT|Graphics.TOP);
				
				y += Assets.buttonFont.getHeight();
				
				g2.setColor(0xffffff);
				
				s = "A) Touch Left/Right half";
				
				g2.drawString(s, (Assets.screenWidth - Assets.buttonFont.stringWidth(s))/2, y, Graphics.LEFT|Graphics.TOP);
				
				y += Assets.buttonFont.getHeight();
				
				g2.setColor(0xffffff);
				
				s = "of screen to move.";
				
				g2.drawString(s, (Assets.screenWidth - Assets.buttonFont.stringWidth(s))/2, y, Graphics.LEFT|Graphics.TOP);

				y += Assets.buttonFont.getHeight();
				
				g2.setColor(0xffffff);
				
				s = "B) Tap On Tank To Shoot";
				
				g2.drawString(s, (Assets.screenWidth - Assets.buttonFont.stringWidth(s))/2, y, Graphics.LEFT|Graphics.TOP);

				y += Assets.buttonFont.getHeight();
				
				g2.setColor(0xffffff);
				
				s = "C) Complete Task to Unlock";
				
				g2.drawString(s, (Assets.screenWidth - Assets.buttonFont.stringWidth(s))/2, y, Graphics.LEFT|Graphics.TOP);

				y += Assets.buttonFont.getHeight();
				
				g2.setColor(0xffffff);
				
				s = "next Level.";
				
				g2.drawString(s, (Assets.screenWidth - Assets.buttonFont.stringWidth(s))/2, y, Graphics.LEFT|Graphics.TOP);
			}
			else if(screen == statePlay)
			{
				playPage.draw(g2);
			}
			else if(screen == stateExit)
			{

			}
		}
		else 
		{
			g2.setColor(0);
			g2.fillRect(0, 0, getWidth(), getHeight());
			
			g2.setColor(0xffffff);
			g2.setFont(Assets.rotateFont);
			// The prompt is centered using the height for x and the width for y.
			g2.drawString("PLEASE CHANGE ROTATION", (Assets.screenHeight - Assets.rotateFont.stringWidth("PLEASE CHANGE ROTATION"))/2, (Assets.screenWidth - Assets.rotateFont.getHeight())/2, Graphics.LEFT|Graphics.TOP);
		}
	}
	
	protected final void keyPressed(int keyCode)
	{
		if(Assets.rotationOk)
		{
			if(screen == stateMenu)
			{
				switch(keyCode)
				{
					// soft keys
					case -7:
					case -6:
						break;
					
					// down
					case -2:
						moveSelection(itemCount, 0, 1);
						break;
	
					// up
					case -1:
						moveSelection(0, itemCount, -1);
						break;
				}
			}
			else if(screen == stateControls)
			{

			}
			else if(screen == stateAbout)
			{
			}
			else if(screen == statePlay)
			{
			    playPage.handleKeyPressed(keyCode);
			}
		}
	}
	
	protected final void keyReleased(int keyCode)
	{
		if(Assets.rotationOk)
		{
			if(screen == stateMenu)
			{
				switch(keyCode)
				{
					// soft keys, left/right and up/down
					case -7:
					case -6:
					case -4:
					case -3:
					case -2:
					case -1:
						break;
	
					// select
					case -5:
	
						activateItem();
						break;
				}
			}
			else if(screen == stateControls)
			{
			    // On this screen, and on the about screen below, any key release goes to the page
			    // object, whatever the key code.
			    controlsPage.onEnter();
			}
			else if(screen == stateAbout)
			{		
			    
			    aboutPage.resetCounter();
			    
			}
			else if(screen == statePlay)
			{
			   playPage.handleKeyReleased(keyCode);
			}
		}
	}
	
	/**
	 * Maps the selected index to its action: 0 play, 1 controls, 2 sound toggle, 3 about, 4 exit,
	 * 5 platform request, 6 advertisement. Only 0, 1 and 3 change the screen.
	 */
	private void activateItem()
	{
		if(selected == 0)
		{
			
			 screen = statePlay;
			
		}
		else if(selected == 1)
		{
			
			midlet.full();
			
			screen = stateControls;
			
		}
		else if(selected == 2)
		{
			
			Assets.toggleSound();
			
		}
		else if(selected == 3)
		{

			midlet.full();
					
			screen = stateAbout;
						
		}
		else if(selected == 4)
		{
			
			midlet.exitApp();

		}
		else if(selected == 5)
		{
			
			try 
			{
            // Any exception from the request is ignored, and the menu stays as it is.
            midlet.platformRequest("https://social.example/pages/studio");
			} 
            catch (Exception e) 
            {
            }
		}
		else if(selected == 6)
		{
			
			midlet.Advertisement();
			
		}
	}
	
	protected final void pointerPressed(int x, int y)
	{

	}
	
	protected final void pointerReleased(int x, int y)
	{
		if(Assets.rotationOk)
		{
			if(screen == stateMenu)
			{		
				int offsetY = (itemCount/2) * iconsSmall[0].getHeight();
				
				if(itemCount % 2 != 0)
				{
					offsetY += iconsSmall[0].getHeight() / 2 ;
				}
				
				int y1 = Assets.screenHeight/2 - offsetY;
				
				// A release strictly inside a row band of the icon column selects that row. The
				// large icon is then sent back off screen so it slides in again.
				for(int i = 0; i < itemCount; i++)
				{
					if(x < iconsSmall[0].getWidth() && y1 < y && y1 + iconsSmall[0].getHeight() > y)
					{
						selected = i;
						highlightX = Assets.screenWidth + iconsLarge[0].getWidth()/2;
					}
					y1 += iconsSmall[0].getHeight();
				}
				
				// After a row tap, highlightX minus half the large icon equals the screen width.
				// So the same tap cannot also land on the large icon; a second tap, made after it
				// slides in, is needed to activate.
				if(x > highlightX - iconsLarge[0].getWidth() / 2 && x < highlightX + iconsLarge[0].getWidth() / 2 && y > 2 * Assets.margin + Assets.buttonImage.getHeight() && y < 2 * Assets.margin + Assets.buttonImage.getHeight() + iconsLarge[0].getHeight())
				{
					activateItem();
				}
				
				else if(AdManager.adBanner != null)
				{
					// A tap right of the icon column and within the banner's height from the top
					// opens the advertisement.
					if(x > iconsSmall[0].getWidth() && y < AdManager.adBanner.getHeight())
					{
						midlet.Advertisement();
						return;
					}					
				}
				else if(x > iconsSmall[0].getWidth() && y < Assets.adImage.getHeight())
				{
					midlet.Advertisement();
					return;
				}
			}
			else if(screen == stateAbout)
			{
			    aboutPage.clearCounter();
			}
			else if(screen == stateControls)
			{
			    controlsPage.onExit();
			}
			else if(screen == statePlay)
			{
			    playPage.handlePointerPressed(x,y);
			}
		}
	}
	
	protected final void pointerDragged(int x, int y)
	{

	}
	
	/**
	 * Moves the selection by direction, wrapping to wrapTo when it is already at end. Going down
	 * from 5 gives 6 ("MORE FUN"), and going down again gives 0; going up from 0 gives 6.
	 */
	private void moveSelection(int end, int wrapTo, int direction)
	{
		if(selected == end)
		{
			selected = wrapTo;
		}
		else
		{
			selected += direction;
		}
		// Each move restarts the slide-in of the large icon.
		highlightX = Assets.screenWidth + iconsLarge[0].getWidth()/2;
	}

	public final void tick()
	{	
		if(Assets.rotationOk)
		{			
			if(screen == -1)
			{
				// The splash lasts about three seconds' worth of ticks. With tickTime 50, that is
				// 60 ticks.
				int duration = 3000/Assets.tickTime;
				
				if(splashTicks >= duration)
				{
					screen = stateMenu;
				}
				else
				{
					splashTicks++;
				}
			}
			else if(screen == stateMenu)
			{
				// The large icon moves left by 2% of the width until it reaches the middle of the
				// area right of the column. For a 240-wide screen with 40-pixel icons, it goes
				// from 300 to 140 in steps of 4 and may stop up to one step past 140.
				if(highlightX > iconsSmall[0].getWidth()+((Assets.screenWidth-iconsSmall[0].getWidth())/2))
				{
					highlightX -= (int)(Assets.screenWidth * 0.02);
				}
			}
			else if(screen == stateAbout)
			{
				if(highlightX > iconsSmall[0].getWidth()+((Assets.screenWidth-iconsSmall[0].getWidth())/2))
				{
					highlightX -= (int)(Assets.screenWidth * 0.02);
				}
			}
			else if(screen == stateControls)
			{
				if(highlightX > iconsSmall[0].getWidth()+((Assets.screenWidth-iconsSmall[0].getWidth())/2))
				{
					highlightX -= (int)(Assets.screenWidth * 0.02);
				}
			}
			else if(screen == statePlay)
			{
				playPage.scroll();
			}
		}
		
		// A repaint is requested every tick, even while rotation is wrong. serviceRepaints blocks
		// until that paint is done.
		repaint();
        serviceRepaints();
	}
}
