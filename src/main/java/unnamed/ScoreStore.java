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

	public void saveScore(int table, String name, int newScore)
	{
		try
		{
			// There is one store per table, named "Score" plus table and created if missing. Each
			// record holds a UTF name followed by an int score.
			recordStore = RecordStore.openRecordStore("Score" + table, true);
			ByteArrayOutputStream outBytes = new ByteArrayOutputStream();
			DataOutputStream writer = new DataOutputStream(outBytes);
			writer.writeUTF(name);
			writer.writeInt(newScore);
			byte record[] = outBytes.toByteArray();
			recordStore.addRecord(record, 0, record.length);
			recordStore.closeRecordStore();
		}
		catch(Exception e) { closeAfterFailure(); }
	}

	public void loadScore(int table, int recordId)
	{
		try
		{
			recordStore = RecordStore.openRecordStore("Score" + table, true);
			recordStore.enumerateRecords(null, null, true);

			// recordId is an RMS record ID, so the first record is 1, not 0.
			ByteArrayInputStream inBytes = new ByteArrayInputStream(recordStore.getRecord(recordId));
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


	public int getRecordCount(int table)
	{
		int count = 0;
		try
		{
			recordStore = RecordStore.openRecordStore("Score" + table, true);
			count = recordStore.getNumRecords();
			recordStore.closeRecordStore();
		}
		catch(Exception e) { }
		// Any failure returns 0, the same as an empty store.
		return count;
	}

	public void updateScore(int table, int recordId, String name, int newScore)
	{
		try
		{
			// Fills playerName and score with the record's old values before they are overwritten.
			loadScore(table, recordId);
			recordStore = RecordStore.openRecordStore("Score" + table, true);
			recordStore.enumerateRecords(null, null, true);
			ByteArrayOutputStream outBytes = new ByteArrayOutputStream();
			DataOutputStream writer = new DataOutputStream(outBytes);
			writer.writeUTF(name);
			writer.writeInt(newScore);
			byte record[] = outBytes.toByteArray();
			recordStore.setRecord(recordId, record, 0, record.length);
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
