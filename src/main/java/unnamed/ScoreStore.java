package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;

import javax.microedition.rms.RecordStore;

public class ScoreStore
{

	public RecordStore recordStore;

	public ScoreStore()
	{
		recordStore = null;
		playerName = "unknown";
		scoreCount = 0;
		score = 0;
	}

	public void saveScore(int i, String s, int j)
	{
		try
		{
			// There is one store per i, named "Score" plus i and created if missing. Each record
			// holds a UTF name followed by an int score.
			recordStore = RecordStore.openRecordStore("Score" + i, true);
			ByteArrayOutputStream outBytes = new ByteArrayOutputStream();
			DataOutputStream writer = new DataOutputStream(outBytes);
			writer.writeUTF(s);
			writer.writeInt(j);
			byte abyte0[] = outBytes.toByteArray();
			recordStore.addRecord(abyte0, 0, abyte0.length);
			recordStore.closeRecordStore();
		}
		catch(Exception e) { closeAfterFailure(); }
	}

	public void loadScore(int i, int j)
	{
		try
		{
			recordStore = RecordStore.openRecordStore("Score" + i, true);
			recordStore.enumerateRecords(null, null, true);

			// j is an RMS record ID, so the first record is 1, not 0.
			ByteArrayInputStream inBytes = new ByteArrayInputStream(recordStore.getRecord(j));
			DataInputStream reader = new DataInputStream(inBytes);
			// A truncated record leaves the fields partly updated.
			try {
				playerName = reader.readUTF();
				score = reader.readInt();
			} catch (EOFException e) {
			}

			recordStore.closeRecordStore();
		}
		catch(Exception e)
		{
			// A missing record or store leaves no values of an earlier load behind.
			playerName = "unknown";
			score = 0;
			closeAfterFailure();
		}
	}


	public int getRecordCount(int i)
	{
		int j = 0;
		try
		{
			recordStore = RecordStore.openRecordStore("Score" + i, true);
			j = recordStore.getNumRecords();
			recordStore.closeRecordStore();
		}
		catch(Exception e) { }
		// Any failure returns 0, the same as an empty store.
		return j;
	}

	public void updateScore(int i, int j, String s, int k)
	{
		try
		{
			// Fills playerName and score with the record's old values before they are overwritten.
			loadScore(i, j);
			recordStore = RecordStore.openRecordStore("Score" + i, true);
			recordStore.enumerateRecords(null, null, true);
			ByteArrayOutputStream outBytes = new ByteArrayOutputStream();
			DataOutputStream writer = new DataOutputStream(outBytes);
			writer.writeUTF(s);
			writer.writeInt(k);
			byte abyte0[] = outBytes.toByteArray();
			recordStore.setRecord(j, abyte0, 0, abyte0.length);
			recordStore.closeRecordStore();
		}
		catch(Exception e) { closeAfterFailure(); }
	}

	/**
	 * A failure after the store opened skips its close, so the store is closed here. When the open
	 * itself failed, recordStore is an earlier, closed store or null, and the close throws, which is
	 * ignored.
	 */
	private void closeAfterFailure()
	{
		try
		{
			recordStore.closeRecordStore();
		}
		catch(Exception e) { }
	}

	public String playerName;
	public int scoreCount;
	public int score;
}
