/*
 * Stores the app's offline reference data in a local SQLite database and offers typed read and
 * write methods for it, used to match symptoms to crop problems and their remedies. Crops,
 * problems (kept in the DISEASE table), symptoms, remedies, chemicals and images are plain tables
 * linked through map tables. The lookups walk those maps with nested IN subqueries: crop to
 * symptoms, selected symptoms to candidate problems, problem to remedies to chemicals. Every
 * insert method updates by key first and inserts only when no row changed, which is what keeps
 * rows unique, since most tables declare no primary key. The read methods open the helper's
 * database, finish the cursor and close the database before returning, so a lookup that calls
 * another lookup does so only after closing its own handle.
 */
package com.app.hphds.web;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.app.hphds.entity.ChemicalItem;
import com.app.hphds.entity.Crop;
import com.app.hphds.entity.ImageMap;
import com.app.hphds.entity.Img;
import com.app.hphds.entity.Problem;
import com.app.hphds.entity.Remedy;
import com.app.hphds.entity.RemedyChemicalMap;
import com.app.hphds.entity.RemedyMap;
import com.app.hphds.entity.Symptom;
import com.app.hphds.entity.SymptomMap;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Set;
import java.util.TreeMap;

/**
 * SQLiteOpenHelper subclass that owns the schema, creating it on first open and rebuilding it when
 * the version rises, and holds every query the app runs against it. Callers create an instance and
 * call its methods; each method opens and closes the database itself.
 */
public class DBHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "HPHDP_DB"; // Database Name
	/**
	 * Raising this number makes the next open run onUpgrade, which drops every table created in
	 * onCreate and loses all stored rows.
	 */
	private static final int DATABASE_VERSION = 5; // Database Version
	/**
	 * Table names are joined into SQL strings by onCreate, ClearAllTable and the queries. A name
	 * changed here takes effect on a device only after a version bump rebuilds the tables.
	 */
	private static final String TABLECROP = "CROP";
	private static final String TABLEDISEASE = "DISEASE";
	private static final String TABLEREMEDY = "REMEDY";
	private static final String TABLECHEMICAL = "CHEMICAL";
	private static final String TABLESYMPTOM = "SYMPTOM";
	private static final String TABLEIMAGE = "IMAGE";
	private static final String TABLESYMPTOMCROPMAP = "SYMPTOMCROPMAP";
	private static final String TABLEHEALTHYIMAGEMAP = "HEALTHYIMAGEMAP";
	private static final String TABLEPROBIMAGEMAP = "PROBIMAGEMAP";
	private static final String TABLEPROBSYMPMAP = "PROBSYMPMAP";
	private static final String TABLEPROBREMEDYMAP = "PROBREMEDYMAP";	
	private static final String TABLECHEMREMEDYMAP = "CHEMREMEDYMAP";
	private static final String TABLESURVEILLANCE = "SURVEILLANCE";
	private static final String TABLESURVEILLANCE_PEST = "SURVEILLANCE_PEST";
	private static final String TABLESURVEILLANCE_DISEASE = "SURVEILLANCE_DISEASE";
	private static final String TABLESURVEILLANCE_LOC = "SURVEILLANCE_LOC";
	private static final String TABLESURVEILLANCE_IMAGE = "SURVEILLANCE_IMAGE";
	
	/**
	 * Kept only so checkDataBase can resolve a database file path through the context.
	 */
	Context context;

	/**
	 * Opening is deferred: SQLiteOpenHelper creates or upgrades the file on the first
	 * getReadableDatabase or getWritableDatabase call, not in this constructor.
	 */
	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	/**
	 * Runs only when the database file does not exist yet, or after the drops in onUpgrade. Apart
	 * from SYMPTOMCROPMAP, no table has a primary key or unique constraint, so duplicate IDs are
	 * kept out only by the update-then-insert pattern in the insert methods.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE "+TABLECROP+" (ID TEXT NOT NULL,NAME TEXT NOT NULL,DESCRIPTION TEXT)");	
		db.execSQL("CREATE TABLE "+TABLEDISEASE+" (ID TEXT NOT NULL,NAME TEXT  NOT NULL,DESCRIPTION TEXT)");
		db.execSQL("CREATE TABLE "+TABLESYMPTOM+" (ID TEXT NOT NULL,NAME TEXT NOT NULL,DESCRIPTION TEXT)");
		db.execSQL("CREATE TABLE "+TABLEREMEDY+" (ID TEXT NOT NULL,DESCRIPTION TEXT)");
		// Column names must match the strings used by the readers and writers exactly, including
		// QUNTITY, which getChemicalItems and insertChemicalItem use as written.
		db.execSQL("CREATE TABLE "+TABLECHEMICAL+" (ID TEXT NOT NULL,NAME TEXT NOT NULL,DESCRIPTION TEXT,QUNTITY TEXT)");
		db.execSQL("CREATE TABLE "+TABLEIMAGE+" (ID TEXT NOT NULL,NAME TEXT NOT NULL,URL TEXT,PHOTO BLOB)");
		// This is the only map table whose ID SQLite assigns itself. insertSymtomCropMap leaves ID
		// out of its values, so each new pair gets the next integer.
		db.execSQL("CREATE TABLE "+TABLESYMPTOMCROPMAP+" (ID INTEGER PRIMARY KEY AUTOINCREMENT,SYMPID TEXT NOT NULL,CROPID TEXT NOT NULL)");
		db.execSQL("CREATE TABLE "+TABLEHEALTHYIMAGEMAP+" (ID TEXT NOT NULL,IMGID TEXT NOT NULL,CROPID TEXT NOT NULL)");
        db.execSQL("CREATE TABLE "+TABLEPROBIMAGEMAP+" (ID TEXT NOT NULL,IMGID TEXT NOT NULL,PROBID TEXT NOT NULL,CROPID TEXT NOT NULL)");
		db.execSQL("CREATE TABLE "+TABLEPROBSYMPMAP+" (ID TEXT NOT NULL,SYMPID TEXT NOT NULL,PROBID TEXT NOT NULL)");
        db.execSQL("CREATE TABLE "+TABLECHEMREMEDYMAP+" (ID TEXT NOT NULL,CHEMID TEXT NOT NULL,REMEDYID TEXT NOT NULL)");
		db.execSQL("CREATE TABLE "+TABLEPROBREMEDYMAP+" (ID TEXT NOT NULL,REMEDYID TEXT NOT NULL,PROBID TEXT NOT NULL)");
        
        // The surveillance tables keep every field as TEXT. Their SURV_ID columns have no declared
        // foreign key, so SQLite does not check the link to SURVEILLANCE rows.
        db.execSQL("CREATE TABLE "+TABLESURVEILLANCE+" (ID TEXT NOT NULL,DISTRICT_ID TEXT,BLOCK_ID TEXT,CLUSTER_ID TEXT,FARMER_ID TEXT,FARMER_NAME TEXT,DATE_VISIT TEXT,STATUS TEXT,CREATED_BY TEXT,ISACTIVE TEXT,CREATE_DATE TEXT)");
        db.execSQL("CREATE TABLE "+TABLESURVEILLANCE_PEST+" (ID TEXT NOT NULL,NAME TEXT,DESC_DTL TEXT,ADVISORY TEXT,INTENSITY TEXT,TYPE TEXT,CROP_ID TEXT,ISACTIVE TEXT,CREATE_DATE TEXT,SURV_ID TEXT)");
        db.execSQL("CREATE TABLE "+TABLESURVEILLANCE_DISEASE+" (ID TEXT NOT NULL,NAME TEXT,DESC_DTL TEXT,ADVISORY TEXT,SEVERITY TEXT,TYPE TEXT,CROP_ID TEXT,ISACTIVE TEXT,CREATE_DATE TEXT,SURV_ID TEXT)");
        db.execSQL("CREATE TABLE "+TABLESURVEILLANCE_LOC+" (ID TEXT NOT NULL,LATITUDE TEXT,LONGITUDE TEXT,ALTITUDE TEXT,LOC_ACCURACY TEXT,ISACTIVE TEXT,CREATE_DATE TEXT,SURV_ID TEXT)");
        db.execSQL("CREATE TABLE "+TABLESURVEILLANCE_IMAGE+" (ID TEXT NOT NULL,NAME TEXT,PATH TEXT,PATH_URL TEXT,ISACTIVE TEXT,CREATE_DATE TEXT,SURV_ID TEXT)");
        
	}
		
	/**
	 * Reports whether the named database file can be opened read-only at the context's database
	 * path. Any exception, whether SQLiteException for a missing or unreadable file or anything
	 * else, is swallowed and leaves checkDB null, so the result is false. A successful open is
	 * closed again at once; only existence is tested.
	 */
	public boolean checkDataBase(String db) {

		SQLiteDatabase checkDB = null;

		try {
			checkDB = SQLiteDatabase.openDatabase(
					context.getDatabasePath(db).getPath(), null,
					SQLiteDatabase.OPEN_READONLY);

		} catch (SQLiteException e) {

			// database does't exist yet.
		}catch(Exception ex){
			
		}

		if (checkDB != null) {

			checkDB.close();

		}

		return checkDB != null ? true : false;

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {		
		// When the new version is not above the old one, it returns with nothing changed.
		if (oldVersion >= newVersion) 
		return;
		
		// every upgrade drops and recreates all tables
		 ClearAllTable(db);
		 // onCreate has to run after the drops: its CREATE TABLE statements have no IF NOT EXISTS
		 // and would throw on tables that still exist.
		 onCreate(db);
	        
	        // Only oldVersion 1 reaches a branch, and that branch only logs. No rows are carried
	        // over for any starting version.
	        switch (oldVersion) {
	            case 1:
	            	Log.d("New Version", "Data can be upgraded");
	        }
	        Log.d("Sample Data", "onUpgrade\t: " + newVersion);	        
	    }
	
	/**
	 * Drops every table that onCreate creates. IF EXISTS lets it run without throwing on a
	 * database where some of these tables are absent. It takes the caller's open database and does
	 * not close it.
	 */
	public void ClearAllTable(SQLiteDatabase db){
		db.execSQL("DROP TABLE IF EXISTS "+TABLECROP);
		db.execSQL("DROP TABLE IF EXISTS "+TABLEDISEASE);
		db.execSQL("DROP TABLE IF EXISTS "+TABLEREMEDY);
		db.execSQL("DROP TABLE IF EXISTS "+TABLESYMPTOM);
		db.execSQL("DROP TABLE IF EXISTS "+TABLEIMAGE);
		db.execSQL("DROP TABLE IF EXISTS "+TABLESYMPTOMCROPMAP);
		db.execSQL("DROP TABLE IF EXISTS "+TABLEHEALTHYIMAGEMAP);		
        db.execSQL("DROP TABLE IF EXISTS "+TABLEPROBIMAGEMAP);
		db.execSQL("DROP TABLE IF EXISTS "+TABLEPROBSYMPMAP);
        db.execSQL("DROP TABLE IF EXISTS "+TABLEPROBREMEDYMAP);
		db.execSQL("DROP TABLE IF EXISTS "+TABLECHEMICAL);
        db.execSQL("DROP TABLE IF EXISTS "+TABLECHEMREMEDYMAP); 
        
        db.execSQL("DROP TABLE IF EXISTS "+TABLESURVEILLANCE); 
        db.execSQL("DROP TABLE IF EXISTS "+TABLESURVEILLANCE_PEST); 
        db.execSQL("DROP TABLE IF EXISTS "+TABLESURVEILLANCE_DISEASE); 
        db.execSQL("DROP TABLE IF EXISTS "+TABLESURVEILLANCE_LOC); 
        db.execSQL("DROP TABLE IF EXISTS "+TABLESURVEILLANCE_IMAGE); 
        
	}

	/**
	 * Runs any SQL text on the writable database. It returns true only if execSQL finished; any
	 * exception is printed and reported as false.
	 */
	public boolean createTable(String queryStr) {
		SQLiteDatabase db;
		boolean flg=false;

		try {
			db = this.getWritableDatabase();
			db.execSQL(queryStr);
			flg=true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flg;
	}
	
	/**
	 * Builds and runs a CREATE TABLE IF NOT EXISTS whose columns are all nullable TEXT. For
	 * example, columns [A, B] and table T give "CREATE TABLE IF NOT EXISTS T( A TEXT NULL, B TEXT
	 * NULL )". The last column is written without the trailing comma. With an empty list the
	 * column list is empty, so execSQL throws inside createTable, which returns false. The
	 * statement text is returned whether or not it ran.
	 */
	public String genQuery(ArrayList<String> colmns, String tableName) {
		String qry = "CREATE TABLE IF NOT EXISTS ";
		String qryColmn = "( ";
		for (int i = 0; i < colmns.size(); i++) {
			if ((i + 1) != colmns.size()) {
				qryColmn += colmns.get(i) + " TEXT NULL, ";
			} else {
				qryColmn += colmns.get(i) + " TEXT NULL ";
			}
		}

		qry += tableName + qryColmn + ")";
		createTable(qry);
		return qry;
	}
	

	/**
	 * Returns the number of rows in UserDetail. Any exception, such as a failed query, leaves the
	 * count at 0.
	 */
	public long getUserCount() {
		long x = 0;
		SQLiteDatabase db=null;
		Cursor cur=null;
		try {
			db = this.getReadableDatabase();
			cur = db.rawQuery("Select * from UserDetail", null);
			x = cur.getCount();
			cur.close();
			db.close();
			
		} catch (Exception e) {
		}finally{
			// The finally block closes the cursor and database only when the try block did not
			// already, so a thrown query still releases both.
			if(cur!=null&&!cur.isClosed())
				cur.close();
			if(db!=null&&db.isOpen())
				db.close();
		}
		return x;
	}

	/**
	 * Upserts images into IMAGE by ID, including the PHOTO blob and URL. The return value is the
	 * result for the last image only: the updated row count, or the rowid from insert, or -1 if
	 * insert failed. It is also -1 for an empty list or on any exception, in which case the images
	 * processed before the failure stay written.
	 */
	public long insertImagesName(ArrayList<Img> imges) {

		long c = -1;
		SQLiteDatabase db=null;
		try {
			db = this.getWritableDatabase();
			String[] whereArgs;

			for (Img image : imges) {
				ContentValues values = new ContentValues();
				values.put("ID", image.getId());
				values.put("NAME", image.getName());
				values.put("PHOTO", image.getImage());
				values.put("URL", image.getImgUrl());

				whereArgs = new String[] { image.getId() };

				c = db.update(TABLEIMAGE, values, "ID = ?", whereArgs);

				// update returns the number of rows it changed, so 0 means no row had this ID yet
				// and the values are inserted as a new row.
				if (c <= 0)
					c = db.insert(TABLEIMAGE, null, values);
			}
			db.close();
		} catch (Exception e) {
		}finally{
			
			if(db!=null&&db.isOpen())
			db.close();
		}

		return c;

	}

	

	/**
	 * Loads one image by ID, with its blob. If several rows share the ID, the loop overwrites the
	 * result and the last row wins. It returns null when no row matches or on any exception.
	 */
	public Img getImage(String imgId) {
		Img image = null;
		SQLiteDatabase db=null;
		Cursor cur=null;
		try {
			 db = this.getReadableDatabase();
			 cur = null;
			 String[] param={imgId};
			cur = db.rawQuery("Select * from "+TABLEIMAGE+" WHERE ID=?", param);
			// The count is discarded; the query would run on the first moveToNext anyway. The same
			// call appears in most readers below.
			cur.getCount();
			while (cur.moveToNext()) {
				image = new Img();
				image.setId(cur.getString(cur.getColumnIndex("ID")));
				image.setName(cur.getString(cur.getColumnIndex("NAME")));
				image.setImgUrl(cur.getString(cur.getColumnIndex("URL")));
				image.setImage(cur.getBlob(cur.getColumnIndex("PHOTO")));
			}
			cur.close();
			db.close();
		} catch (Exception e) {
		}finally{
			if(cur!=null&&!cur.isClosed())
				cur.close();
			if(db!=null&&db.isOpen())
				db.close();
		}
		return image;

	}

	/**
	 * Lists the problems that have at least one image mapped to this crop in PROBIMAGEMAP. Each
	 * problem then gets its image list from getImgsList. The list is empty when nothing matches,
	 * and on an exception it holds whatever was collected before the failure.
	 */
	public ArrayList<Problem> getDiseases(String cropId) {
		ArrayList<Problem> diseasesList = new ArrayList<Problem>();
		SQLiteDatabase db=null;
		Cursor cur=null;
		try {
			db = this.getReadableDatabase();
			cur = null;

			String query="select * from "+TABLEDISEASE+" where ID IN ( select DISTINCT PROBID from "+TABLEPROBIMAGEMAP+" where CROPID = ?)";
			cur = db.rawQuery(query, new String[] { cropId });
			cur.getCount();
			while (cur.moveToNext()) {
				Problem disease = new Problem();
				disease.setId(cur.getString(cur.getColumnIndex("ID")));
				disease.setName(cur.getString(cur.getColumnIndex("NAME")));
				disease.setDescription(cur.getString(cur
						.getColumnIndex("DESCRIPTION")));
				diseasesList.add(disease);
			}
			cur.close();
			db.close();
			// The image lookups open and close the helper's database themselves, so the cursor and
			// handle here are closed first and the loop runs afterward.
			for (Problem disease : diseasesList)
				disease.setProbImgs(getImgsList(new String[] {disease.getId()}));
		} catch (Exception e) {
		}finally{
			if(cur!=null&&!cur.isClosed())
				cur.close();
			if(db!=null&&db.isOpen())
				db.close();
		}
		return diseasesList;
	}
	
	/**
	 * Loads one problem by ID without its images. The last matching row wins, and the result is
	 * null when nothing matches.
	 */
	public Problem getDisease(String id) {
		ArrayList<Problem> diseasesList = new ArrayList<Problem>();
		Problem disease = null;
		SQLiteDatabase db=null;
		Cursor cur=null;
		try {
			db = this.getReadableDatabase();
			cur = null;
           String[] params={id};
			cur = db.rawQuery("Select * from "+TABLEDISEASE+" WHERE ID=? ",params);
			cur.getCount();
			while (cur.moveToNext()) {
				disease = new Problem();
				disease.setId(cur.getString(cur.getColumnIndex("ID")));
				disease.setName(cur.getString(cur.getColumnIndex("NAME")));
				disease.setDescription(cur.getString(cur
						.getColumnIndex("DESCRIPTION")));			
			}
			cur.close();
			db.close();
		} catch (Exception e) {
		}finally{
			if(cur!=null&&!cur.isClosed())
				cur.close();
			if(db!=null&&db.isOpen())
				db.close();
		}
		return disease;
	}

	/**
	 * Finds candidate problems for a crop: problems linked in PROBSYMPMAP to any of the given
	 * symptoms that also have an image mapped to this crop. One shared symptom is enough to
	 * include a problem.
	 */
	public ArrayList<Problem> getPossibleDiseases(String[] symptomIds,
			String cropId) {
		ArrayList<Problem> divisionList = new ArrayList<Problem>();
		SQLiteDatabase db=null;
		Cursor cur=null;
		try {
			db = this.getReadableDatabase();
			cur = null;

			String subQuery = "";
			// Builds one placeholder per symptom. For example, three IDs give "?,?,?". An empty
			// array gives an empty IN list, which matches no symptom, so the result is empty.
			for (int i = 0; i < symptomIds.length; i++) {
				if (i > 0)
					subQuery += ",";

				subQuery += "?";

			}
			String query="select * from "+TABLEDISEASE+" where ID IN (select DISTINCT PROBID from "+TABLEPROBIMAGEMAP+" where PROBID IN (select PROBID from "+TABLEPROBSYMPMAP+" where SYMPID IN (" + subQuery	+ ")) AND CROPID = ?)";
			// symptom ids followed by the crop id
			String[] args = new String[symptomIds.length + 1];
			// The order of bind arguments must follow the placeholder order in the query. For
			// example, symptoms {S1, S2} and crop C1 give args {S1, S2, C1}, and C1 binds to
			// CROPID.
			System.arraycopy(symptomIds, 0, args, 0, symptomIds.length);
			args[symptomIds.length] = cropId;
			cur = db.rawQuery(query, args);
			cur.getCount();
			while (cur.moveToNext()) {
				Problem disease = new Problem();
				disease.setId(cur.getString(cur.getColumnIndex("ID")));
				disease.setName(cur.getString(cur.getColumnIndex("NAME")));
				disease.setDescription(cur.getString(cur.getColumnIndex("DESCRIPTION")));				
				divisionList.add(disease);
			}
			cur.close();
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			if(cur!=null&&!cur.isClosed())
				cur.close();
			if(db!=null&&db.isOpen())
				db.close();
		}
		return divisionList;
	}
	
	/**
	 * Upserts problems into DISEASE by ID. As in insertImagesName, only the last item's update
	 * count or insert rowid is returned, and -1 means an empty list, an exception, or a failed
	 * last insert.
	 */
	public long insertDiseases(
			ArrayList<Problem> result) {

		long c = -1;
		SQLiteDatabase db=null;
		try {
			db = this.getWritableDatabase();
			String[] whereArgs;

			for (Problem disease : result) {
				ContentValues values = new ContentValues();
				values.put("ID", disease.getId());
				values.put("NAME", disease.getName());
				values.put("DESCRIPTION", disease.getDescription());
				
				whereArgs =new String[] {disease.getId() };
				
				c = db.update(TABLEDISEASE, values,"ID=?", whereArgs);
				if (c <= 0)
					c = db.insert(TABLEDISEASE, null, values);

			}

			db.close();
		} catch (Exception e) {
		}finally{
			if(db!=null&&db.isOpen())
				db.close();
		}

		return c;
	}

	/**
	 * Returns the crop's symptoms that share at least one problem with any selected symptom.
	 * Because a selected symptom shares its own problem, the selected ones come back too if they
	 * are mapped to the crop. Only ID and NAME are filled.
	 */
	public ArrayList<Symptom> getSymtoms(Set<String> seletedSymptomIds,
			String cropId) {
		// The set's iteration order does not matter, because the IDs end up in an IN list.
		String[] symptomIds = seletedSymptomIds.toArray(new String[seletedSymptomIds.size()]);		
		ArrayList<Symptom> rangeList = new ArrayList<Symptom>();
		SQLiteDatabase db=null;
		Cursor cur=null;
		try {
			db = this.getReadableDatabase();
			String subQuery = "";
			for (int i = 0; i < symptomIds.length; i++) {
				if (i > 0)
					subQuery += ",";
				subQuery += "?";
				
			}
			
			// Read from the innermost level out: the problems having any selected symptom, then
			// every symptom of those problems, then those symptoms that SYMPTOMCROPMAP ties to the
			// crop.
			String query="select * from "+TABLESYMPTOM+" where ID IN ( select DISTINCT SYMPID from "+TABLESYMPTOMCROPMAP+" where SYMPID IN (select SYMPID from "+TABLEPROBSYMPMAP+" where PROBID IN ( select PROBID from "+TABLEPROBSYMPMAP+" where SYMPID IN ("+ subQuery + " ))) AND CROPID = ?)";
			// symptom ids followed by the crop id
			String[] args = new String[symptomIds.length + 1];
			System.arraycopy(symptomIds, 0, args, 0, symptomIds.length);
			args[symptomIds.length] = cropId;
			cur = db.rawQuery(query, args);
			cur.getCount();
			while (cur.moveToNext()) {
				Symptom range = new Symptom();
				range.setId(cur.getString(cur.getColumnIndex("ID")));
				range.setName(cur.getString(cur.getColumnIndex("NAME")));				
				rangeList.add(range);
			}
			cur.close();
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			
			if(cur!=null&&!cur.isClosed())
				cur.close();
			if(db!=null&&db.isOpen())
				db.close();
		}
		return rangeList;
	}
	
	/**
	 * Lists the symptoms mapped to one problem in PROBSYMPMAP, with description. There is no crop
	 * filter, and the list is empty when nothing is mapped.
	 */
	public ArrayList<Symptom> getSymtomsByProblem(String problemId) {		
		ArrayList<Symptom> rangeList = new ArrayList<Symptom>();
		SQLiteDatabase db=null;
		Cursor cur=null;
		try {
			db = this.getReadableDatabase();
			String query="select * from "+TABLESYMPTOM+" where ID IN ( select SYMPID from "+TABLEPROBSYMPMAP+" where PROBID = ? )";
			cur = db.rawQuery(query, new String[] { problemId });
			cur.getCount();
			while (cur.moveToNext()) {
				Symptom range = new Symptom();
				range.setId(cur.getString(cur.getColumnIndex("ID")));
				range.setName(cur.getString(cur.getColumnIndex("NAME")));	
				range.setDescription(cur.getString(cur.getColumnIndex("DESCRIPTION")));	
				rangeList.add(range);
			}
			cur.close();
			db.close();
		} catch (Exception e) {
		}finally{
			if(cur!=null&&!cur.isClosed())
				cur.close();
			if(db!=null&&db.isOpen())
				db.close();
		}
		return rangeList;
	}
	
	/**
	 * Lists every symptom that SYMPTOMCROPMAP ties to the crop, with description. The subquery's
	 * DISTINCT together with the outer IN means a symptom listed twice in the map still appears
	 * once.
	 */
	public ArrayList<Symptom> getSymtoms(String cropId) {		
		ArrayList<Symptom> rangeList = new ArrayList<Symptom>();
		SQLiteDatabase db=null;
		Cursor cur=null;
		try {
			db = this.getReadableDatabase();
			String query="select * from "+TABLESYMPTOM+" where ID IN ( select DISTINCT SYMPID from "+TABLESYMPTOMCROPMAP+" where CROPID = ? )";
			cur = db.rawQuery(query, new String[] { cropId });
			cur.getCount();
			
			while (cur.moveToNext()) {
				Symptom range = new Symptom();
				range.setId(cur.getString(cur.getColumnIndex("ID")));
				range.setName(cur.getString(cur.getColumnIndex("NAME")));	
				range.setDescription(cur.getString(cur.getColumnIndex("DESCRIPTION")));	
				rangeList.add(range);
			}
			cur.close();
			db.close();
		} catch (Exception e) {
		}finally{
			if(cur!=null&&!cur.isClosed())
				cur.close();
			if(db!=null&&db.isOpen())
				db.close();
		}
		return rangeList;
	}


	/**
	 * Upserts symptoms by ID. The return value follows the same last-item rule as the other insert
	 * methods.
	 */
	public long insertSymtoms(ArrayList<Symptom> result) {
		long c = -1;
		SQLiteDatabase db=null;
		try {
			db = this.getWritableDatabase();
			String[] whereArgs;
			for (Symptom symtom : result) {
				ContentValues values = new ContentValues();
				values.put("ID", symtom.getId());
				values.put("NAME", symtom.getName());
				values.put("DESCRIPTION", symtom.getDescription());

				whereArgs = new String[] { symtom.getId() };

				c = db.update(TABLESYMPTOM, values, "ID = ?",
						whereArgs);
				if (c <= 0)
					c = db.insert(TABLESYMPTOM, null, values);

			}

			db.close();
		} catch (Exception e) {
		}finally{
			
			if(db!=null&&db.isOpen())
				db.close();
		}

		return c;
	}

	/**
	 * Records each symptom as belonging to the crop. The update sets the same SYMPID and CROPID it
	 * matches on, so it acts as an existence test: an existing pair is left alone and gets no
	 * second row, and a new pair is inserted with an autoincrement ID.
	 */
	public long insertSymtomCropMap(ArrayList<Symptom> result,
			String cropId) {
		long c = -1;
		SQLiteDatabase db=null;
		try {
			db = this.getWritableDatabase();
			String[] whereArgs;
			for (Symptom symtom : result) {
				ContentValues values = new ContentValues();				
				values.put("SYMPID", symtom.getId());
				values.put("CROPID", cropId);

				whereArgs = new String[] { symtom.getId(),cropId };

				c = db.update(TABLESYMPTOMCROPMAP, values, "SYMPID = ? AND CROPID = ?",
						whereArgs);
				if (c <= 0)
					c = db.insert(TABLESYMPTOMCROPMAP, null, values);

			}

			db.close();
		} catch (Exception e) {
		}finally{			
			if(db!=null&&db.isOpen())
				db.close();
		}

		return c;
	}

	/**
	 * Loads one crop by ID. The last matching row wins, and the result is null when there is no
	 * match.
	 */
	public Crop getCrop(String cropId) {
		Crop crop = null;
		SQLiteDatabase db=null;
		Cursor cur=null;
		try {
			db = this.getReadableDatabase();
			cur = db.rawQuery("Select * from "+TABLECROP+" where ID = ?", new String[] { cropId });
			cur.getCount();
			
			while (cur.moveToNext()) {
				crop = new Crop();
				crop.setId(cur.getString(cur.getColumnIndex("ID")));
				crop.setName(cur.getString(cur.getColumnIndex("NAME")));
				crop.setDescription(cur.getString(cur.getColumnIndex("DESCRIPTION")));				
			}
			cur.close();
			db.close();
		} catch (Exception e) {
		}finally{
			
			if(cur!=null&&!cur.isClosed())
				cur.close();
			if(db!=null&&db.isOpen())
				db.close();
		}
		return crop;
	}
	
	/**
	 * Returns all crops in the order SQLite yields them, since there is no ORDER BY. The list is
	 * empty when the table has no rows.
	 */
	public ArrayList<Crop> getCrops() {
		ArrayList<Crop> rangeList = new ArrayList<Crop>();
		SQLiteDatabase db=null;
		Cursor cur=null;
		try {
			db = this.getReadableDatabase();
			cur = db.rawQuery("Select * from "+TABLECROP,null);
			cur.getCount();
			
			while (cur.moveToNext()) {
				Crop crop = new Crop();
				crop.setId(cur.getString(cur.getColumnIndex("ID")));
				crop.setName(cur.getString(cur.getColumnIndex("NAME")));
				crop.setDescription(cur.getString(cur.getColumnIndex("DESCRIPTION")));	
				rangeList.add(crop);
			}
			cur.close();
			db.close();
		} catch (Exception e) {
		}finally{
			
			if(cur!=null&&!cur.isClosed())
				cur.close();
			if(db!=null&&db.isOpen())
				db.close();
		}
		return rangeList;
	}
	
	/**
	 * Upserts crops by ID. The return value reflects only the last crop, and -1 covers an empty
	 * list or an exception, which is printed.
	 */
	public long insertCrops(ArrayList<Crop> crops){
		long c = -1;
		SQLiteDatabase db=null;
		try {
			db = this.getWritableDatabase();
			String[] whereArgs;

			for (Crop crop : crops) {
				ContentValues values = new ContentValues();
				values.put("ID", crop.getId());
				values.put("NAME", crop.getName());
				values.put("DESCRIPTION", crop.getDescription());
				
				whereArgs =new String[] {crop.getId() };
				
				c = db.update(TABLECROP, values, "ID = ?", whereArgs);
				if (c <= 0)
					c = db.insert(TABLECROP, null, values);
			}
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			
			if(db!=null&&db.isOpen())
				db.close();
		}
		return c;
	}	

	/**
	 * Upserts remedies by ID, storing ID and DESCRIPTION only. The last-item return rule applies.
	 */
	public long insertRemedies(ArrayList<Remedy> remedies) {
		long c = -1;
		SQLiteDatabase db=null;
		try {
			db = this.getWritableDatabase();
			String[] whereArgs;

			for (Remedy remedy : remedies) {
				ContentValues values = new ContentValues();
				values.put("ID", remedy.getId());
				values.put("DESCRIPTION", remedy.getDescription());
				
				whereArgs =new String[] {remedy.getId() };
				
				c = db.update(TABLEREMEDY, values, "ID = ?", whereArgs);
				if (c <= 0)
					c = db.insert(TABLEREMEDY, null, values);
			}
			db.close();
		} catch (Exception e) {
		}finally{
			
			if(db!=null&&db.isOpen())
				db.close();
		}
		return c;
	}
	
	/**
	 * Links remedies to problems. The match is on the REMEDYID and PROBID pair, not on ID, so
	 * resending a pair with a different ID rewrites that row's ID instead of adding a row.
	 */
	public void insertProbRemedyMap(ArrayList<RemedyMap> remedyMapList) {
		SQLiteDatabase db=null;
		try {
			db = this.getWritableDatabase();
			String[] whereArgs;

			for (RemedyMap map : remedyMapList) {
				ContentValues values = new ContentValues();
				values.put("ID", map.getId());
				values.put("REMEDYID", map.getRemedyId());
				values.put("PROBID", map.getProbId());				
				
				whereArgs =new String[] {map.getRemedyId(), map.getProbId() };
				long c = db.update(TABLEPROBREMEDYMAP, values, "REMEDYID = ? AND PROBID = ?", whereArgs);
				if (c <= 0)
					c = db.insert(TABLEPROBREMEDYMAP, null, values);
			}
			db.close();
		} catch (Exception e) {
		}finally{
			
			if(db!=null&&db.isOpen())
				db.close();
		}		
	}
	
	/**
	 * Lists the remedies mapped to a problem, each filled with its chemicals through
	 * getChemicalItems.
	 */
	public ArrayList<Remedy> getRemedy(String problemId) {	
		ArrayList<Remedy> remedies = new ArrayList<Remedy>();
		SQLiteDatabase db=null;
		Cursor cur=null;
		try {
			db = this.getReadableDatabase();
			String query="select * from "+TABLEREMEDY+" where ID IN ( select REMEDYID from "+TABLEPROBREMEDYMAP+" where PROBID = ? )";
			cur = db.rawQuery(query, new String[] { problemId });
			cur.getCount();
			
			while (cur.moveToNext()) {
				Remedy remedy = new Remedy();
				remedy.setId(cur.getString(cur.getColumnIndex("ID")));
				remedy.setDescription(cur.getString(cur.getColumnIndex("DESCRIPTION")));				
				remedies.add(remedy);
			}
			cur.close();
			db.close();
			// Runs only after this method's cursor and database are closed, because
			// getChemicalItems opens and closes the helper's database on its own.
			for (Remedy remedy : remedies)
				remedy.setChemicalItems(getChemicalItems(remedy.getId()));
		} catch (Exception e) {
		}finally{
			if(cur!=null&&!cur.isClosed())
				cur.close();
			if(db!=null&&db.isOpen())
				db.close();
		}
		return remedies;
	}
	
	/**
	 * Deletes PendingUpload rows without a photo first, then counts the rows whose STATUS equals
	 * the given argument. The database is opened outside the try block, so a failure to open
	 * reaches the caller.
	 */
	public int getPendingProgressCount(String userId) {		
		 // Must run before this method opens its own handle: deletePendingWithoutPhoto closes the
		 // helper's database when it finishes.
		 deletePendingWithoutPhoto();
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cur=null;
		int x=0;
		try {
			String[] param={userId};
			
			 cur = db.rawQuery("SELECT * FROM PendingUpload WHERE STATUS = ?",param);
			 x = cur.getCount();
			cur.close();
			db.close();			
			
		} catch (Exception e) {
		}finally{
			if(cur!=null&&!cur.isClosed())
				cur.close();
			if(db!=null&&db.isOpen())
			db.close();
		}
		return x;
	}
	
	/**
	 * Deletes every PendingUpload row whose Photo1 is NULL. execSQL reports no row count, so the
	 * returned value stays -1. Exceptions are printed, not thrown.
	 */
	public long deletePendingWithoutPhoto() {
		long c = -1;
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			String[] whereArgs = { "null" };
			db.execSQL("DELETE FROM PendingUpload WHERE Photo1 IS NULL");
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return c;
	}
	
	/**
	 * Lists the images tied to a crop through HEALTHYIMAGEMAP, with URL and photo blob. The
	 * database is opened before the try block, so an open failure reaches the caller.
	 */
	public ArrayList<Img> getHealthyImgNameByCrop(String cropId) {		
		ArrayList<Img> imgList = new ArrayList<Img>();
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cur=null;
		try {
			String query="select * from "+TABLEIMAGE+" where ID IN ( select IMGID from "+TABLEHEALTHYIMAGEMAP+" where CROPID = ? )";
			cur = db.rawQuery(query, new String[] { cropId });
			cur.getCount();
			
			while (cur.moveToNext()) {
				Img img = new Img();
				img.setId(cur.getString(cur.getColumnIndex("ID")));
				img.setName(cur.getString(cur.getColumnIndex("NAME")));
				img.setImgUrl(cur.getString(cur.getColumnIndex("URL")));
				img.setImage(cur.getBlob(cur.getColumnIndex("PHOTO")));
				imgList.add(img);
			}
			cur.close();
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			
			if(cur!=null&&!cur.isClosed())
				cur.close();
			if(db!=null&&db.isOpen())
				db.close();
		}
		return imgList;
	}
	
	/**
	 * Links images to crops in HEALTHYIMAGEMAP, matching on the IMGID and CROPID pair. A matched
	 * pair only has its ID rewritten, and an unmatched pair is inserted.
	 */
	public void insertHealthyImgMap(ArrayList<ImageMap> imgMapList) {
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			String[] whereArgs;
			
			for (ImageMap map : imgMapList) {
				ContentValues values = new ContentValues();
				values.put("ID", map.getId());
				values.put("IMGID", map.getImgId());
				values.put("CROPID", map.getCropId());				
				
				whereArgs =new String[] {map.getImgId(), map.getCropId() };
				long c = db.update(TABLEHEALTHYIMAGEMAP, values, "IMGID = ? AND CROPID = ?", whereArgs);
				if (c <= 0)
					c = db.insert(TABLEHEALTHYIMAGEMAP, null, values);
			}
			db.close();
		} catch (Exception e) {
		}finally{
			
			if(db!=null&&db.isOpen())
				db.close();
		}		 
	}
	
	/**
	 * Lists the problems that PROBIMAGEMAP links to one image, without their images. An image tied
	 * to several problems returns all of them.
	 */
	public ArrayList<Problem> getProblemByImageId(String imgId) {			
		ArrayList<Problem> imgList = new ArrayList<Problem>();
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cur=null;
		try {
			String query="select * from "+TABLEDISEASE+" where ID IN ( select PROBID from "+TABLEPROBIMAGEMAP+" where IMGID = ? )";
			cur = db.rawQuery(query, new String[] { imgId });
			cur.getCount();
			
			while (cur.moveToNext()) {
				Problem img = new Problem();
				img.setId(cur.getString(cur.getColumnIndex("ID")));
				img.setName(cur.getString(cur.getColumnIndex("NAME")));
				img.setDescription(cur.getString(cur.getColumnIndex("DESCRIPTION")));				
				imgList.add(img);
			}
			cur.close();
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			
			if(cur!=null&&!cur.isClosed())
				cur.close();
			if(db!=null&&db.isOpen())
				db.close();
		}
		return imgList;
	}
	
	/**
	 * Returns one image per problem for the crop, joining IMAGE to the rows of PROBIMAGEMAP
	 * numbered 1 within each PROBID partition. This needs SQLite window function support, and an
	 * exception is printed and gives a partial or empty list.
	 */
	public ArrayList<Img> getProbImgNameByCrop(String cropId) {		
		ArrayList<Img> imgList = new ArrayList<Img>();
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cur=null;
		try {
			// the first image of each problem for the crop
			String query="select * from "+TABLEIMAGE+" I join ( select IMGID from (select IMGID, ROW_NUMBER() over (partition by PROBID order by PROBID) RN from " + TABLEPROBIMAGEMAP + " where CROPID=?) where RN=1) A on I.ID= A.IMGID";
			cur = db.rawQuery(query, new String[] { cropId });
			cur.getCount();
			
			while (cur.moveToNext()) {
				Img img = new Img();
				img.setId(cur.getString(cur.getColumnIndex("ID")));
				img.setName(cur.getString(cur.getColumnIndex("NAME")));
				img.setImgUrl(cur.getString(cur.getColumnIndex("URL")));
				img.setImage(cur.getBlob(cur.getColumnIndex("PHOTO")));				
				imgList.add(img);
			}
			cur.close();
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			
			if(cur!=null&&!cur.isClosed())
				cur.close();
			if(db!=null&&db.isOpen())
				db.close();
		}
		return imgList;
	}	
	
	/**
	 * Loads one image from IMAGE by ID with its blob. It matches getImage's result, except that
	 * the database is opened outside the try block and exceptions are printed.
	 */
	public Img getProbImgById(String imgId) {	
		Img img = null;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cur=null;
		try {
			String[] params={imgId};
			String query="select * from "+TABLEIMAGE+" where ID = ?";
			cur = db.rawQuery(query, params);
			cur.getCount();
			
			while (cur.moveToNext()) {
				img = new Img();
				img.setId(cur.getString(cur.getColumnIndex("ID")));
				img.setName(cur.getString(cur.getColumnIndex("NAME")));
				img.setImgUrl(cur.getString(cur.getColumnIndex("URL")));
				img.setImage(cur.getBlob(cur.getColumnIndex("PHOTO")));				
				
			}
			cur.close();
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			
			if(cur!=null&&!cur.isClosed())
				cur.close();
			if(db!=null&&db.isOpen())
				db.close();
		}
		return img;
	}
	
	/**
	 * Upserts chemicals by ID, including the quantity. The matched row count is not returned.
	 */
	public void insertChemicalItem(ArrayList<ChemicalItem> images) {
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			String[] whereArgs;
			for (ChemicalItem img : images) {
				ContentValues values = new ContentValues();
				values.put("ID", img.getId());
				values.put("NAME", img.getName());
				values.put("DESCRIPTION", img.getDescription());	
				// column is created as QUNTITY
				values.put("QUNTITY", img.getQuantity());
				
				
				whereArgs =new String[] {img.getId() };
				
				long c = db.update(TABLECHEMICAL, values, "ID = ?",whereArgs);
				if (c <= 0)
					c = db.insert(TABLECHEMICAL, null, values);

			}
			db.close();
		} catch (Exception e) {
		}finally{
			
			if(db!=null&&db.isOpen())
				db.close();
		}
	}
	
	/**
	 * Lists the chemicals that CHEMREMEDYMAP maps to one remedy, including the quantity read from
	 * QUNTITY.
	 */
	public ArrayList<ChemicalItem> getChemicalItems(String remedyId) {			
		ArrayList<ChemicalItem> imgList = new ArrayList<ChemicalItem>();
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cur=null;
		try {
			String query="select * from "+TABLECHEMICAL+" where ID IN ( select CHEMID from "+TABLECHEMREMEDYMAP+" where REMEDYID=? )";
			cur = db.rawQuery(query, new String[] { remedyId });
			cur.getCount();
			
			while (cur.moveToNext()) {
				ChemicalItem img = new ChemicalItem();
				img.setId(cur.getString(cur.getColumnIndex("ID")));
				img.setName(cur.getString(cur.getColumnIndex("NAME")));
				img.setDescription(cur.getString(cur.getColumnIndex("DESCRIPTION")));
				img.setQuantity(cur.getString(cur.getColumnIndex("QUNTITY")));
				imgList.add(img);
			}
			cur.close();
			db.close();
		} catch (Exception e) {
		}finally{
			
			if(cur!=null&&!cur.isClosed())
				cur.close();
			if(db!=null&&db.isOpen())
				db.close();
		}
		return imgList;
	}
	
	/**
	 * Links chemicals to remedies, matching on the CHEMID and REMEDYID pair. A matched pair keeps
	 * one row and only has its ID rewritten.
	 */
	public void insertRemedyChemMap(ArrayList<RemedyChemicalMap> sympMapList) {
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			String[] whereArgs;
			
			for (RemedyChemicalMap map : sympMapList) {
				ContentValues values = new ContentValues();
				values.put("ID", map.getId());
				values.put("CHEMID", map.getChemicalId());
				values.put("REMEDYID", map.getRemedyId());			
				
				whereArgs =new String[] {map.getChemicalId(), map.getRemedyId() };
				long c = db.update(TABLECHEMREMEDYMAP, values, "CHEMID = ? AND REMEDYID = ?", whereArgs);
				if (c <= 0)
					c = db.insert(TABLECHEMREMEDYMAP, null, values);
			}
			db.close();
		} catch (Exception e) {
		}finally{
			
			if(db!=null&&db.isOpen())
				db.close();
		}
	}
	
	/**
	 * Upserts images by ID with name, URL and blob, like insertImagesName, but returns nothing and
	 * opens the database before the try block.
	 */
	public void insertProblemImgs(ArrayList<Img> images) {
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			String[] whereArgs;

			for (Img img : images) {
				ContentValues values = new ContentValues();
				values.put("ID", img.getId());				
				values.put("NAME", img.getName());
				values.put("URL", img.getImgUrl());
				values.put("PHOTO", img.getImage());
				whereArgs =new String[] {img.getId() };
				long c = db.update(TABLEIMAGE, values, "ID = ?", whereArgs);
				if (c <= 0)
					c = db.insert(TABLEIMAGE, null, values);

			}

			db.close();
		} catch (Exception e) {
		}finally{
			
			if(db!=null&&db.isOpen())
				db.close();
		}
	}
	
	/**
	 * Lists the images tied to a crop through HEALTHYIMAGEMAP, with URL and blob. Exceptions are
	 * printed and give a partial or empty list.
	 */
	public ArrayList<Img> getHealthyImgsNameByCrop(String cropId) {		
		ArrayList<Img> imgList = new ArrayList<Img>();
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cur=null;
		try {
			String query="select * from "+TABLEIMAGE+" where ID IN ( select IMGID from "+TABLEHEALTHYIMAGEMAP+" where CROPID = ? )";
			cur = db.rawQuery(query, new String[] { cropId });
			cur.getCount();
			
			while (cur.moveToNext()) {
				Img img = new Img();
				img.setId(cur.getString(cur.getColumnIndex("ID")));
				img.setName(cur.getString(cur.getColumnIndex("NAME")));
				img.setImgUrl(cur.getString(cur.getColumnIndex("URL")));
				img.setImage(cur.getBlob(cur.getColumnIndex("PHOTO")));			
				imgList.add(img);
			}
			cur.close();
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			
			if(cur!=null&&!cur.isClosed())
				cur.close();
			if(db!=null&&db.isOpen())
				db.close();
		}
		return imgList;
	}
	
	/**
	 * Lists the images mapped to one problem. Only ID and NAME are filled; URL and the photo blob
	 * stay unset, so callers needing the picture must load it by ID.
	 */
	public ArrayList<Img> getImgsNameByProblem(String probId) {		
		ArrayList<Img> imgList = new ArrayList<Img>();
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cur=null;
		try {
			String query="select * from "+TABLEIMAGE+" where ID IN ( select IMGID from "+TABLEPROBIMAGEMAP+" where PROBID=? )";
			cur = db.rawQuery(query, new String[] { probId });
			cur.getCount();
			
			while (cur.moveToNext()) {
				Img img = new Img();
				img.setId(cur.getString(cur.getColumnIndex("ID")));
				img.setName(cur.getString(cur.getColumnIndex("NAME")));	
				imgList.add(img);
			}
			cur.close();
			db.close();
		} catch (Exception e) {
		}finally{
			
			if(cur!=null&&!cur.isClosed())
				cur.close();
			if(db!=null&&db.isOpen())
				db.close();
		}
		return imgList;
	}
	
	/**
	 * Lists the images mapped to any of the given problems, filling ID and NAME only. getDiseases
	 * calls it with a single ID.
	 */
	public ArrayList<Img> getImgsList(String[] problemIds) {		
		ArrayList<Img> imgList = new ArrayList<Img>();
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cur = null;
		String subQuery = "";
		try {
			for (int i = 0; i < problemIds.length; i++) {
				if (i > 0)
					subQuery += ",";
				subQuery += "?";
			}			
			
			String query="select * from "+TABLEIMAGE+" where ID IN ( select IMGID from "+TABLEPROBIMAGEMAP+" where PROBID IN ("+subQuery+"))";
			// The array is bound as-is, one value per generated placeholder. For example, {P1, P2}
			// gives "?,?".
			cur = db.rawQuery(query, problemIds);
			cur.getCount();
			
			while (cur.moveToNext()) {
				Img img = new Img();
				img.setId(cur.getString(cur.getColumnIndex("ID")));
				img.setName(cur.getString(cur.getColumnIndex("NAME")));	
				imgList.add(img);
			}
			cur.close();
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			
			if(cur!=null&&!cur.isClosed())
				cur.close();
			if(db!=null&&db.isOpen())
				db.close();
		}
		return imgList;
	}
	
	/**
	 * Links symptoms to problems, matching on the SYMPID and PROBID pair. A new pair is inserted,
	 * and an existing one only has its ID rewritten.
	 */
	public void insertProbSympMap(ArrayList<SymptomMap> sympMapList) {
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			String[] whereArgs;
			
			for (SymptomMap map : sympMapList) {
				ContentValues values = new ContentValues();
				values.put("ID", map.getId());
				values.put("SYMPID", map.getSympId());
				values.put("PROBID", map.getProbId());				
				
				whereArgs =new String[] {map.getSympId(), map.getProbId() };
				long c = db.update(TABLEPROBSYMPMAP, values, "SYMPID = ? AND PROBID = ?", whereArgs);
				if (c <= 0)
					c = db.insert(TABLEPROBSYMPMAP, null, values);
			}
			db.close();
		} catch (Exception e) {
		}finally{
			
			if(db!=null&&db.isOpen())
				db.close();
		}
	}
	
	/**
	 * Returns the raw PROBSYMPMAP rows for one problem.
	 */
	public ArrayList<SymptomMap> getProbSympMap(String probId) {		
		ArrayList<SymptomMap> sympMaps = new ArrayList<SymptomMap>();
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cur=null;
		try {
			String[] param={probId};
			cur = db.rawQuery("Select * from "+TABLEPROBSYMPMAP+" WHERE PROBID = ?",param);
			cur.getCount();
			
			while (cur.moveToNext()) {
				SymptomMap map = new SymptomMap();
				// ID is read as an integer and turned back into text, so a stored "07" comes back
				// as "7".
				map.setId(""+(cur.getInt(cur.getColumnIndex("ID"))));
				map.setSympId(cur.getString(cur.getColumnIndex("SYMPID")));
				map.setProbId(cur.getString(cur.getColumnIndex("PROBID")));			
				sympMaps.add(map);
			}
			cur.close();
			db.close();
		} catch (Exception e) {
		}finally{
			if(cur!=null&&!cur.isClosed())
				cur.close();
			if(db!=null&&db.isOpen())
				db.close();
		}
		return sympMaps;
	}
	
	/**
	 * Links images to problems and crops, matching on all three of IMGID, PROBID and CROPID. The
	 * same image may appear once for each problem and crop combination.
	 */
	public void insertProbImgMap(ArrayList<ImageMap> imgMapList) {
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			String[] whereArgs;
			
			for (ImageMap map : imgMapList) {
				ContentValues values = new ContentValues();
				values.put("ID", map.getId());
				values.put("IMGID", map.getImgId());
				values.put("PROBID", map.getProbId());
				values.put("CROPID", map.getCropId());			
				
				whereArgs =new String[] {map.getImgId(), map.getProbId(), map.getCropId() };
				long c = db.update(TABLEPROBIMAGEMAP, values, "IMGID = ? AND PROBID = ? AND CROPID = ?", whereArgs);
				if (c <= 0)
					c = db.insert(TABLEPROBIMAGEMAP, null, values);
			}
			db.close();
		} catch (Exception e) {
		}finally{
			
			if(db!=null&&db.isOpen())
				db.close();
		}		
	}
	
	/**
	 * Returns the raw PROBIMAGEMAP rows for one problem, reading ID through getInt in the same way
	 * as getProbSympMap.
	 */
	public ArrayList<ImageMap> getProbImgMap(String probId) {			
		ArrayList<ImageMap> imageMaps = new ArrayList<ImageMap>();
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cur=null;
		try {
			String[] param={probId};
			cur = db.rawQuery("Select * from "+TABLEPROBIMAGEMAP+" WHERE PROBID=?",param);
			cur.getCount();
			
			while (cur.moveToNext()) {
				ImageMap map = new ImageMap();
				map.setId(""+(cur.getInt(cur.getColumnIndex("ID"))));
				map.setImgId(cur.getString(cur.getColumnIndex("IMGID")));
				map.setProbId(cur.getString(cur.getColumnIndex("PROBID")));
				map.setCropId(cur.getString(cur.getColumnIndex("CROPID")));	
				imageMaps.add(map);
			}
			cur.close();
			db.close();
		} catch (Exception e) {
		}finally{
			if(cur!=null&&!cur.isClosed())
				cur.close();
			if(db!=null&&db.isOpen())
				db.close();
		}
		return imageMaps;
	}
	
	/**
	 * Returns the first PROBIMAGEMAP row for the image ID. When no row matches, the result is an
	 * empty ImageMap, never null.
	 */
	public ImageMap getIdsByImgName(String imgId) {	
		ImageMap imgMap = new ImageMap();
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cur=null;
		try {
			String[] param={imgId};
			cur = db.rawQuery("Select * from "+TABLEPROBIMAGEMAP+" WHERE IMGID=?",param);
			cur.getCount();

			// Only the first row is read, even when the image is mapped to several problems or
			// crops.
			if (cur.moveToNext()) {				
				imgMap.setId(""+(cur.getInt(cur.getColumnIndex("ID"))));
				imgMap.setImgId(cur.getString(cur.getColumnIndex("IMGID")));
				imgMap.setProbId(cur.getString(cur.getColumnIndex("PROBID")));
				imgMap.setCropId(cur.getString(cur.getColumnIndex("CROPID")));	
				
			}			
			cur.close();
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			if(cur!=null&&!cur.isClosed())
				cur.close();
			if(db!=null&&db.isOpen())
				db.close();
		}
		return imgMap;
	}
	
	// true as soon as one problem/image pair is not stored yet
	public boolean isNewProblemUpdate(ArrayList<ImageMap> newProblems) {			
		boolean isNewProblem=false;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cur = null;
		try {
			// Each pair gets its own cursor, and the cursor is closed before the next query. An
			// empty list skips the loop and returns false.
			for (ImageMap imageMap : newProblems) {
				String[] param={imageMap.getProbId(),imageMap.getImgId()};
				cur = db.rawQuery("Select * from "+TABLEPROBIMAGEMAP+" WHERE PROBID = ? AND IMGID = ?",param);
				int x = cur.getCount();
				
				// One missing pair settles the answer, so the loop stops there. For example, with
				// three pairs where the second is absent, the third is never queried.
				if(x==0){
					isNewProblem=true;
					cur.close();
					break;
				}
				if(!cur.isClosed())
					cur.close();
			}
			
			db.close();
		} catch (Exception e) {
		}finally{
			if(cur!=null&&!cur.isClosed())
				cur.close();
			if(db!=null&&db.isOpen())
				db.close();
		}
		return isNewProblem;
	}

	
	

	/**
	 * Counts every PendingUpload row. There is no try block, so a failed open or query throws to
	 * the caller.
	 */
	public int GetPendingUploadCount() {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cur = db.rawQuery("Select * from PendingUpload", null);
		int x = cur.getCount();
		cur.close();

		db.close();
		return x;
	}

	/**
	 * Deletes PendingUpload rows by PID and returns the number deleted. It returns -1 on any
	 * exception.
	 */
	public long deletePendingUpload(String pid) {
		long c = -1;
		try {
			SQLiteDatabase db = this.getWritableDatabase();

			String[] DeleteWhere = new String[] { pid };
			c = db.delete("PendingUpload", "PID = ?", DeleteWhere);

			db.close();
		} catch (Exception e) {

		}
		return c;
	}
	
	/**
	 * Deletes SentRequest rows by PID and returns the number removed, or -1 when an exception is
	 * swallowed.
	 */
	public long deleteSentRequest(String pid) {
		long c = -1;
		try {
			SQLiteDatabase db = this.getWritableDatabase();

			String[] DeleteWhere = new String[] { pid };
			c = db.delete("SentRequest", "PID = ?", DeleteWhere);

			db.close();
		} catch (Exception e) {

		}
		return c;
	}
	
	/**
	 * Deletes VISITREPORT rows whose VID equals the argument, returning the number removed or -1
	 * on an exception.
	 */
	public long deleteVisitDetail(String pid) {
		long c = -1;
		try {
			SQLiteDatabase db = this.getWritableDatabase();

			String[] DeleteWhere = new String[] { pid };
			c = db.delete("VISITREPORT", "VID = ?", DeleteWhere);

			db.close();
		} catch (Exception e) {

		}
		return c;
	}
	
	/**
	 * Deletes every row of the named table but keeps the table itself. With a null where-clause,
	 * delete returns the number of rows removed, or -1 on an exception.
	 */
	public long deleteAll(String table) {
		long c = -1;
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			
			c = db.delete(table, null, null);

			db.close();
		} catch (Exception e) {

		}
		return c;
	}
	
	public int getDataRecordCount(String table) {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cur = null;
		int count=0;
		try {
			 // The table name is joined into the SQL text, so it must be a table name, not a value
			 // to bind.
			 String qry="select * from "+table;
			 cur = db.rawQuery(qry, null);
			 count =cur.getCount();
			 cur.close();
			 db.close();			
			
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(cur!=null&&!cur.isClosed())
				cur.close();
			if(db!=null&&db.isOpen())
			db.close();
		}
		return count;
	}
	
	/**
	 * Stores one last-sync value per RECID, replacing any earlier one. It returns the update count
	 * or the new rowid, or -1 on an exception.
	 */
	public long insertSyncDate(String id, String syncDate) {
		long c = -1;
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			String[] whereArgs;
		
				ContentValues values = new ContentValues();
				values.put("RECID", id);
				values.put("LASTSYNCDATE", syncDate);				
				
				whereArgs =new String[] {id };
				
				c = db.update("LASTSYNC", values, "RECID = ?", whereArgs);
				if (c <= 0)
					c = db.insert("LASTSYNC", null, values);

			
			db.close();
		} catch (Exception e) {
		}finally{
			
			if(db!=null&&db.isOpen())
				db.close();
		}

		return c;
	}
	
	/**
	 * Returns the stored sync value for RECID, or "0" when no row exists or the read fails. If
	 * several rows share the RECID, the last one read wins.
	 */
	public String getSyncDate(String id) {
		String lastDate = "0";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cur=null;
		try {
			String[] params={id};
			cur = db.rawQuery("Select * from LASTSYNC where RECID = ?", params);
			if(cur!=null){
				cur.getCount();
				while (cur.moveToNext()) {
					lastDate=cur.getString(cur.getColumnIndex("LASTSYNCDATE"));
				}
				cur.close();
			}			
			db.close();
		} catch (Exception e) {
		}
		finally{
			if(cur!=null&&!cur.isClosed())
				cur.close();
			if(db!=null&&db.isOpen())
				db.close();
		}
		return lastDate;
	}
	
	/**
	 * Upserts one GPSPOINT row keyed by the map's Pid, copying DivisionId, Pid and the ten keys
	 * Latitude1 to Longitude5. A key absent from the map is stored as null, and extra keys are
	 * ignored.
	 */
	public long insertGpsPoints(TreeMap<String, String> lat_Long) {

		long c = -1;

		try {
			SQLiteDatabase db = this.getWritableDatabase();

			String[] whereArgs;
			String lat;
			String longt;

			ContentValues values = new ContentValues();
			values.put("DivisionId", lat_Long.get("DivisionId"));
			values.put("Pid", lat_Long.get("Pid"));

			// i runs from 1 to 5 inclusive. For example, i = 3 writes the map's Latitude3 and
			// Longitude3 into columns of the same name.
			for (int i = 1; i <= 5; i++) {

				lat = "Latitude" + i;
				longt = "Longitude" + i;
				values.put(lat, lat_Long.get(lat));
				values.put(longt, lat_Long.get(longt));
			}

			whereArgs = new String[] { lat_Long.get("Pid") };
			c = db.update("GPSPOINT", values, "Pid=?", whereArgs);
			if (c <= 0)
				c = db.insert("GPSPOINT", null, values);

			// Calls the helper's close() instead of db.close(). On an exception nothing is closed,
			// and -1 is returned.
			close();
		} catch (Exception e) {

		}
		return c;
	}

	/**
	 * Rebuilds the map that insertGpsPoints takes from the row whose Pid matches. If several rows
	 * match, the last one's values win, and an empty map means no row or a swallowed exception.
	 */
	public TreeMap<String, String> getGpsPoints(String pid) {

		TreeMap<String, String> lat_Long = new TreeMap<String, String>();

		try {
			SQLiteDatabase db = this.getReadableDatabase();

			String[] params = { pid };
			Cursor cur = db.rawQuery("Select * from GPSPOINT where Pid=?",
					params);

			String lat;
			String longt;

			// rawQuery returns a cursor or throws, so the null check only guards. An exception
			// thrown inside this block skips both closes.
			if (cur != null) {

				cur.getCount();
				while (cur.moveToNext()) {
					lat_Long.put("DivisionId",
							cur.getString(cur.getColumnIndex("DivisionId")));
					lat_Long.put("Pid",
							cur.getString(cur.getColumnIndex("Pid")));

					for (int i = 1; i <= 5; i++) {
						lat = "Latitude" + i;
						longt = "Longitude" + i;
						lat_Long.put(lat,
								cur.getString(cur.getColumnIndex(lat)));
						lat_Long.put(longt,
								cur.getString(cur.getColumnIndex(longt)));
					}
				}
				cur.close();
			}
			db.close();

		} catch (Exception e) {

		}
		return lat_Long;

	}

	/**
	 * Deletes GPSPOINT rows by Pid and returns the number removed, or -1 on an exception.
	 */
	public long deleteGpsPoints(String pid) {
		long c = -1;
		try {
			SQLiteDatabase db = this.getWritableDatabase();

			String[] DeleteWhere = new String[] { pid };
			c = db.delete("GPSPOINT", "Pid=?", DeleteWhere);

			db.close();
		} catch (Exception e) {

		}
		return c;
	}

	

	

	/**
	 * Formats the current time as a two-digit day, abbreviated month name and four-digit year,
	 * followed by hour:minute on a 12-hour clock with an AM/PM marker. It uses the default locale
	 * and time zone.
	 */
	public String getCurrentDate() {

		DateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");

		long milliSeconds = System.currentTimeMillis();

		String d = formatter.format(milliSeconds);

		return d;
	}
	
	/**
	 * Formats today's date as year/month/day with zero-padded month and day, in the default time
	 * zone.
	 */
	public String getCurrentDateStr() {

		DateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");

		long milliSeconds = System.currentTimeMillis();

		String d = formatter.format(milliSeconds);

		return d;
	}

}
