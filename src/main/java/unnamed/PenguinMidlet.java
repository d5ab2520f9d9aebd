package unnamed;

import navigation.DisplayNavigator;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class PenguinMidlet extends MIDlet
{
	public Thread gameThread;
	public Display display;
	public GameCanvas gameCanvas;
	public PenguinCanvas2 guardCanvas;
	public PenguinCanvas counterCanvas;
	private boolean started;

	public PenguinMidlet()
	{
		started =  false;
		// Puts this instance in a static field so DisplayNavigator can reach the midlet.
		DisplayNavigator.midlet = this;
	}

	public void initGame()
	{
		// Drops every screen and the thread before building a fresh game canvas.
		gameThread = null;
		display = null;
		gameCanvas = null;
		guardCanvas = null;
		counterCanvas = null;

		display = Display.getDisplay(this);
		gameCanvas = new GameCanvas(display, this);
	}

	public void createGuardCanvas()
	{
		display = Display.getDisplay(this);
		guardCanvas = new PenguinCanvas2(display, this);
	}

	public void createCounterCanvas()
	{
		display = Display.getDisplay(this);
		counterCanvas = new PenguinCanvas(display, this);
	}

	public void releaseGuardImages()
	{
		guardCanvas.releaseImages();
	}

	public void releaseCounterImages()
	{
		counterCanvas.releaseImages();
	}

	public void startGame()
	{
		// The game screen is created only once
		if(!started)
		{
			started = true;
			initGame();
		}

		DisplayNavigator.show(gameCanvas);
		// The canvas, built only on the first call, runs its loop on the thread that its
		// constructor starts, so no other thread is started here.

	}

	public void startApp()
	{
		DisplayNavigator.launcher.start();
	}

	public void pauseApp()
	{
	}

	public void destroyApp(boolean flag)
	{
		DisplayNavigator.setState(4);
	}

}
