/*
 * Shows a text box of up to 20 characters asking for the player's name; pressing Ok copies the
 * text into playerName and sets nameEntered, without closing the box.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

public class NameInputBox
extends TextBox implements CommandListener
{

	public Command okCommand;
	/**
	 * Once true it stays true here, so a later Ok only overwrites playerName.
	 */
	public boolean nameEntered;
	public String playerName;

	public NameInputBox()
	{
		super("Enter your name", null, 20, TextField.ANY);
		okCommand = new Command("Ok", Command.SCREEN, 1);
		nameEntered = false;
		addCommand(okCommand);
		setCommandListener(this);
	}

	public void commandAction(Command command, Displayable displayable)
	{
		if(command == okCommand)
		{
			playerName = getString();
			nameEntered = true;
		}
	}
}
