/*
 * Keeps the high score, its holder's name and the sound and vibration switches in MIDP record
 * stores named after the MIDlet class. Each record is a boolean marker followed by an int or UTF
 * string, and loads copy the values into static GameCanvas fields. A save replaces a store's
 * contents by deleting and recreating it, then reads the record back. Loaders open stores with
 * creation enabled and savers do not, so a save takes effect only after the matching load has
 * created the store.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

public class GameDataManager
{
	GameCanvas owner;
	 int kbx;
	 int kby;
	 int kbw;
	 int kbh;
     /**
      * Record ids read by GetRecords and getSettings. Saves replace them with the ids addRecord
      * returns, and saveSettings writes scoreid too.
      */
     static int nameid=2;
	 static int  scoreid=1;
	 int curx;
	int cury;
	int curw;
	int curh;
	int curposx;
	int curposy;
	String nameStr="";
	String nameval;
	int  scoreval;
	boolean moving=false;
	/**
	 * Static handle reused by every high-score method; each opens the store before use and closes
	 * it on success.
	 */
	static RecordStore recordset;
	byte[] namedata;
	byte[] scoredata;
	static String RSNAME ;
	char[][] chars ;
	boolean movedown;
	static RecordStore settingsStore;
	static	String SoundSettingsDb= "Settings" ;
	static	String VibraSettingsDb= "Settings" ;

	GameDataManager(GameCanvas owner)
	{
		this.owner=owner;
		// The names are static, so this constructor must run before any load or save; MIDlet class
		// JetAttack gives the store JetAttackData.
		RSNAME  = owner.parent.getClass().getName()+"Data";
		SoundSettingsDb= owner.parent.getClass().getName()+"SndSettings";
		VibraSettingsDb= owner.parent.getClass().getName()+"VibraSettings";
	}

	public void GetRecords()
	{
		// Obtain the score records from the record store
		try
		{
			try
			{
				recordset=RecordStore.openRecordStore(RSNAME,true);
				// An empty store, as on first run, means no high score: rname null and rscore 0.
				if(recordset.getNumRecords()>0)
				{
					scoredata=recordset.getRecord(scoreid);
					DataInputStream din=new DataInputStream(new ByteArrayInputStream(scoredata));
					// The leading boolean written by saveRecords is a marker and is skipped.
					din.readBoolean();
					GameCanvas.rscore=din.readInt();
					namedata=recordset.getRecord(nameid);
					DataInputStream nin=new DataInputStream(new ByteArrayInputStream(namedata));
					nin.readBoolean();
					GameCanvas.rname=nin.readUTF();
				}
				else
				{
					GameCanvas.rname=null;
					GameCanvas.rscore=0;
				}
				recordset.closeRecordStore();
			}catch(RecordStoreException e){
			//catches for RecordStore operations 
				System.out.println("ERROR"+e);
			}
		
		}catch(IOException rse){
		//catches for IO operations 
			System.out.println("ERROR1"+rse);
		}
	}

	public  void clearHighScore()
	{
		try
		{
			// Opening without create throws if the store is absent, so nothing is deleted then;
			// otherwise GetRecords recreates an empty store and resets rname and rscore.
			recordset=RecordStore.openRecordStore(RSNAME,false);
			recordset.closeRecordStore();
			RecordStore.deleteRecordStore(RSNAME);
			GetRecords();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void saveRecords()
	{
		nameval=nameStr;
		try
		{
			// Without create, a missing store sends control to the outer catch and nothing is
			// saved, so GetRecords must have run first.
			recordset=RecordStore.openRecordStore(RSNAME,false);
			try
			{
				ByteArrayOutputStream nameBos=new ByteArrayOutputStream();
				DataOutputStream nameDos=new DataOutputStream(nameBos);
				ByteArrayOutputStream scoreBos=new ByteArrayOutputStream();
				DataOutputStream scoreDos=new DataOutputStream(scoreBos);
				try
				{
					
					nameDos.writeBoolean(true);
					nameDos.writeUTF(nameval);
					namedata=nameBos.toByteArray();
					scoreDos.writeBoolean(true);
					scoreDos.writeInt(GameCanvas.rscore);
					scoredata=scoreBos.toByteArray();
					
					// Existing records are dropped by deleting and recreating the store, so the
					// score again goes in first and the name second, and the new ids are kept.
					if (recordset.getNumRecords()==0)
					{
						scoreid=recordset.addRecord(scoredata,0,scoredata.length);
						nameid=recordset.addRecord(namedata,0,namedata.length);
					}
					else
					{
						recordset.closeRecordStore();
						RecordStore.deleteRecordStore(RSNAME);
						recordset=RecordStore.openRecordStore(RSNAME,true);
						scoreid=recordset.addRecord(scoredata,0,scoredata.length);
						nameid=recordset.addRecord(namedata,0,namedata.length);
					}
					/** verify written data **/
					
					scoredata=recordset.getRecord(scoreid);
					// The read-back updates only scoreval and nameval; GameCanvas.rscore and rname
					// stay as they were.
					DataInputStream din=new DataInputStream(new ByteArrayInputStream(scoredata));
					din.readBoolean();
			
					scoreval=din.readInt();
							
					namedata=recordset.getRecord(nameid);
					DataInputStream nin=new DataInputStream(new ByteArrayInputStream(namedata));
					nin.readBoolean();
					nameval=nin.readUTF();
				
					recordset.closeRecordStore();
				}
				catch(IOException e)
				{
				}
			}
			catch(RecordStoreNotFoundException e)
			{
			}
		}
		catch(RecordStoreException e1)
		{
		}
	}

	//Saves the Setting
	public void saveSettings(int sound,int onOff)
	{
		try
		{			
			// 0 selects the sound store and any other value the vibration store. Without create,
			// the store must already exist, which getSettings ensures.
			if(sound==0)
				settingsStore=RecordStore.openRecordStore(SoundSettingsDb,false);
			else
				settingsStore=RecordStore.openRecordStore(VibraSettingsDb,false);			


			try
			{		
					ByteArrayOutputStream scoreBos=new ByteArrayOutputStream();
					DataOutputStream scoreDos=new DataOutputStream(scoreBos);
					try
					{
					
						scoreDos.writeBoolean(true);
						// getSettings reads a stored 0 as off and any other value as on.
						scoreDos.writeInt(onOff);
						scoredata=scoreBos.toByteArray();
						
						if (settingsStore.getNumRecords()==0)
						{
								// scoreid is the same static field GetRecords uses for the
								// high-score record, so after this call it holds the settings
								// record's id.
								scoreid=settingsStore.addRecord(scoredata,0,scoredata.length);
						}
						else
						{
							settingsStore.closeRecordStore();
							String dbName=(sound==0)?SoundSettingsDb:VibraSettingsDb;
							RecordStore.deleteRecordStore(dbName);

							settingsStore=RecordStore.openRecordStore(dbName,true);
							scoreid=settingsStore.addRecord(scoredata,0,scoredata.length);
						}
						/** verify written data **/
					   
						scoredata=settingsStore.getRecord(scoreid);
						DataInputStream din=new DataInputStream(new ByteArrayInputStream(scoredata));
							din.readBoolean();
							scoreval=din.readInt();
						settingsStore.closeRecordStore();

					}
					catch(IOException e)
					{
					}
			}
			catch(RecordStoreNotFoundException e)
			{
			}
		}
		catch(RecordStoreException e1)
		{
		}		
		
		
	}
	//Get the sound and vibra settings	
	public void getSettings() 
	{
		
		try
		{
			// An empty store leaves sound enabled by default; a present record is read at id
			// scoreid.
			settingsStore = RecordStore.openRecordStore(SoundSettingsDb,true);
			if(settingsStore.getNumRecords()>0)
			{
			
				scoredata=settingsStore.getRecord(scoreid);
				DataInputStream din=new DataInputStream(new ByteArrayInputStream(scoredata));
				din.readBoolean();
				if(din.readInt()==0)
				GameCanvas.sndEnable=false;
				else
					GameCanvas.sndEnable=true;
			
			}
			else
			{
				GameCanvas.sndEnable=true;
			}


			settingsStore.closeRecordStore();

	
			
				// Same steps for vibration, which also defaults to enabled.
				settingsStore = RecordStore.openRecordStore(VibraSettingsDb,true);
				if(settingsStore.getNumRecords()>0)
				{
					scoredata=settingsStore.getRecord(scoreid);
					DataInputStream din=new DataInputStream(new ByteArrayInputStream(scoredata));
					din.readBoolean();
					if(din.readInt()==0)
						GameCanvas.vibraEnable=false;
					else
						GameCanvas.vibraEnable=true;

				}
				else
				{
					GameCanvas.vibraEnable=true;
				}
				settingsStore.closeRecordStore();
			
		}
		
		catch(RecordStoreException e)
		{
			//catches for RecordStore operations 
			System.out.println("ERROR"+e);
		}catch(IOException rse){
				//catches for IO operations 
			System.out.println("ERROR1"+rse);
		}		
		
	}

}
