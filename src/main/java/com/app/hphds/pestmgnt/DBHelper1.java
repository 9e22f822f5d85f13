/*
 * Keeps a local SQLite database whose tables are not created up front but built on demand from the
 * column lists that callers pass in. insertTableData and getDataList both switch on a string flag,
 * "1" to "5", that pairs a table with an entity class and a key or filter column. Rows go in
 * through getter reflection in getContentValues and come back out through field reflection, so
 * column names, getter names and field names must all agree. Every column is stored as nullable
 * TEXT, and each data method opens its own database handle and closes it before returning.
 */
package com.app.hphds.pestmgnt;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.app.hphds.entity.Iface;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class DBHelper1 extends SQLiteOpenHelper {

	// DB name
	private static final String DATABASE_NAME = "HPHDS_DB1";
	// Version
	private static final int DATABASE_VERSION = 1;
	/**
	 * Kept for getDatabasePath in checkDataBase.
	 */
	Context context;

	public DBHelper1(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	/**
	 * Creates nothing here; each table appears the first time insertTableData calls createTable
	 * for its flag, so a new or upgraded database stays empty until data is inserted.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	/**
	 * Reports whether a database of the given name in the app's database directory can be opened
	 * read-only; the handle is closed straight away, and any open failure, a missing file
	 * included, gives false.
	 */
	public boolean checkDataBase(String pkg_db) {
		SQLiteDatabase checkDB = null;
		try {
			String myPath = context.getDatabasePath(pkg_db).getPath();
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READONLY);

		} catch (SQLiteException e) {
			// database doesn't exist yet.
		} catch (Exception e) {
			// database doesn't exist yet.
		}
		if (checkDB != null) {
			checkDB.close();

		}
		return checkDB != null ? true : false;
	}
 
	/**
	 * On a version increase every listed table is dropped and onCreate adds nothing back, so the
	 * data is gone until insertTableData rebuilds each table; an equal or lower version leaves
	 * everything as it is.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (oldVersion >= newVersion)
			return;

		ClearAllTable(db);
		onCreate(db);
		if (oldVersion == 1) {
			Log.d("New Version", "Data can be upgraded");
		}

		Log.d("Sample Data", "onUpgrade	: " + newVersion);
	}

	/**
	 * IF EXISTS lets tables that were never created be skipped without error; a table missing from
	 * this list survives an upgrade.
	 */
	public void ClearAllTable(SQLiteDatabase db) {

		db.execSQL("DROP TABLE IF EXISTS CROP");
		db.execSQL("DROP TABLE IF EXISTS DISEASE");
		db.execSQL("DROP TABLE IF EXISTS REMEDY");
		db.execSQL("DROP TABLE IF EXISTS SYMPTOM");
		db.execSQL("DROP TABLE IF EXISTS IMAGE");

		db.execSQL("DROP TABLE IF EXISTS SYMPTOMCROPMAP");
		db.execSQL("DROP TABLE IF EXISTS HEALTHYIMAGEMAP");
		db.execSQL("DROP TABLE IF EXISTS PROBIMAGEMAP");
		db.execSQL("DROP TABLE IF EXISTS PROBSYMPMAP");
		db.execSQL("DROP TABLE IF EXISTS PROBREMEDYMAP");
		db.execSQL("DROP TABLE IF EXISTS CHEMICAL_ITEMS_USE");
		db.execSQL("DROP TABLE IF EXISTS CHEMREMEDYMAP");
		db.execSQL("DROP TABLE IF EXISTS PREVENTIVE_MEASURES");
	}

	/**
	 * Builds the statement from the column list, for example columns [Id, Name] and table CROP
	 * give "CREATE TABLE IF NOT EXISTS CROP( Id TEXT NULL, Name TEXT NULL )"; the last column gets
	 * no trailing comma, and false comes back only when execSQL throws.
	 */
	public boolean createTable(SQLiteDatabase db, ArrayList<String> colmns,
			String tableName) {
		boolean flg = false;
		try {
			String qry = "CREATE TABLE IF NOT EXISTS ";
			String qryColmn = "( ";
			for (int i = 0; i < colmns.size(); i++) {
				if ((i + 1) != colmns.size()) {
					qryColmn += colmns.get(i) + " TEXT NULL, ";
				} else
					qryColmn += colmns.get(i) + " TEXT NULL ";
			}
			qry += tableName + qryColmn + ")";
			db.execSQL(qry);
			flg = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flg;
	}
 
	/**
	 * Upserts every entity in result into the table chosen by flag, creating the table first from
	 * colmns, which must name both the columns and the getters read by getContentValues.
	 */
	public long insertTableData(List<Iface> result, ArrayList<String> colmns,
			String flag) {

		SQLiteDatabase db = null;
		long c = -1;
		try {
			db = this.getWritableDatabase();
			ContentValues values = null;
			String[] whereArgs = null;
			
			String tableName = null;
			String whereClause=null;
			
	
			// Each flag fixes the table and the key column that the update matches on.
			if (flag.equalsIgnoreCase("1")) {// Crop

				tableName = "CROP";
				createTable(db, colmns, tableName);
				whereClause="Id=?";
			} else if (flag.equalsIgnoreCase("2")) {// Disease

				tableName = "DISEASE";
				createTable(db, colmns, tableName);
				whereClause="Disease_id=?";

			} else if (flag.equalsIgnoreCase("3")) {// Chemical Items

				tableName = "CHEMICAL_ITEMS_USE";
				createTable(db, colmns, tableName);
				whereClause="Item_id=?";
			} else if (flag.equalsIgnoreCase("4")) {// Preventive Items

				tableName = "PREVENTIVE_MEASURES";
				createTable(db, colmns, tableName);
				whereClause="Practices_id=?";
			} else if (flag.equalsIgnoreCase("5")) {// Image

				tableName = "IMAGE";
				createTable(db, colmns, tableName);
				whereClause="Disease_Image_id=?";
			}

			// Every element must be of the class that matches the flag; a wrong type throws, the
			// loop stops, later rows are not written, rows already written stay, and -1 is
			// returned.
			for (Object d : result) {

				if (flag.equalsIgnoreCase("1")) {// crop
					whereArgs=new String[]{((Crop) d).getId()};
					values = getContentValues((Crop) d,
							"com.app.hphds.pestmgnt.Crop", colmns);
				} else if (flag.equalsIgnoreCase("2")) {// Problem
					whereArgs=new String[]{((Problem) d).getDisease_id()};
					values = getContentValues((Problem) d,
							"com.app.hphds.pestmgnt.Problem", colmns);
				} else if (flag.equalsIgnoreCase("3")) {// Chemical Items
					whereArgs=new String[]{((ChemicalItem) d).getItem_id()};
					values = getContentValues((ChemicalItem) d,
							"com.app.hphds.pestmgnt.ChemicalItem", colmns);
				} else if (flag.equalsIgnoreCase("4")) {// Preventive Items
					whereArgs=new String[]{((PreventiveMeasure) d).getPractices_id()};
					values = getContentValues((PreventiveMeasure) d,
							"com.app.hphds.pestmgnt.PreventiveMeasure", colmns);
				} else if (flag.equalsIgnoreCase("5")) {// Image
					whereArgs=new String[]{((Img) d).getDisease_Image_id()};
					values = getContentValues((Img) d,
							"com.app.hphds.pestmgnt.Img", colmns);
				}

				// values is null when getContentValues could not load the class, and that row is
				// skipped.
				if (values != null) {
						// update existing row first, insert when nothing was updated
						c = db.update(tableName, values, whereClause, whereArgs);
						
						// update returns the number of rows changed, insert the new row id or -1,
						// so c holds the outcome for the last row only; an empty result list
						// leaves it at -1.
						if (c<=0)
							 c = db.insert(tableName, null, values);
						
				}
				
			}

			db.close();
		} catch (Exception e) {
			e.printStackTrace();
			c = -1;
		} finally {
			if (db != null && db.isOpen()) {
				db.close();
			}
		}

		return c;
	}

	/**
	 * Reads rows for the flag into new entity objects; cropId filters diseases by Plant_Kind,
	 * diseaseId filters the flags "3", "4" and "5", and any failure returns the rows built so far,
	 * possibly none.
	 */
	public ArrayList<Iface> getDataList(String cropId, String diseaseId,
			String flag) {

		SQLiteDatabase db = null;
		Cursor cur = null;
		ArrayList<Iface> diseasesList = new ArrayList<>();

		try {
			db = this.getReadableDatabase();

			String tableName = null;
			String className = null;
			String query = null;
			String[] selectionArgs = null;

			if (flag.equalsIgnoreCase("1")) {// Crop
				tableName = "CROP";
				className = "com.app.hphds.pestmgnt.Crop";
				query = "select * from " + tableName;
				Iface iface = new Crop();

			} else if (flag.equalsIgnoreCase("2")) {// Problem
				tableName = "DISEASE";
				className = "com.app.hphds.pestmgnt.Problem";
				query = "select * from " + tableName + " where Plant_Kind =?";
				selectionArgs = new String[]{cropId};
				Iface iface = new Problem();

			} else if (flag.equalsIgnoreCase("3")) {// ChemicalItems
				tableName = "CHEMICAL_ITEMS_USE";
				className = "com.app.hphds.pestmgnt.ChemicalItem";
				query = "select * from " + tableName + " where Practices_id =?";
				selectionArgs = new String[]{diseaseId};
				Iface iface = new ChemicalItem();

			} else if (flag.equalsIgnoreCase("4")) {// PreventiveMeasure
				tableName = "PREVENTIVE_MEASURES";
				className = "com.app.hphds.pestmgnt.PreventiveMeasure";
				query = "select * from " + tableName + " where Disease_id =?";
				selectionArgs = new String[]{diseaseId};
				Iface iface = new PreventiveMeasure();

			} else if (flag.equalsIgnoreCase("5")) {// images
				tableName = "IMAGE";
				className = "com.app.hphds.pestmgnt.Img";
				query = "select * from " + tableName + " where Disease_id =?";
				selectionArgs = new String[]{diseaseId};
				Iface iface = new com.app.hphds.pestmgnt.Img();
			}

			else if (flag.equalsIgnoreCase("05")) {// health images
				tableName = "IMAGE";
				className = "com.app.hphds.pestmgnt.Img";
				query = "select * from " + tableName;
				Iface iface = new com.app.hphds.pestmgnt.Img();
			}

			cur = db.rawQuery(query, selectionArgs);
			int rowCount = cur.getCount();

			String[] colNames = cur.getColumnNames();

			while (cur.moveToNext()) {
				Class<?> classRef = Class.forName(className);
				Iface iface = (Iface) classRef.newInstance();

				// each column is written into the field of the same name
				for (String col : colNames) {
					String val = cur.getString(cur.getColumnIndex(col));

					// getDeclaredField sees only fields declared in the class itself and field.set
					// needs a String-typed field; a column with no matching field throws and ends
					// the read.
					Field field = classRef.getDeclaredField(col);
					field.setAccessible(true);
					field.set(iface, val);
					field.setAccessible(false);
				}

				diseasesList.add(iface);
			}

			cur.close();
			db.close();
		} catch (Exception e) {

			e.printStackTrace();
		} finally {

			if (cur != null && !cur.isClosed()) {
				cur.close();
			}

			if (db != null && db.isOpen()) {
				db.close();
			}
		}

		return diseasesList;
	}

	/**
	 * Reads each named property through its getter, for example "disease_id" becomes getDisease_id
	 * and "Id" becomes getId, and stores the result as a string under the property name; if the
	 * class cannot be loaded, null is returned.
	 */
	public ContentValues getContentValues(Iface iface, String className,
			ArrayList<String> propsName) {

		ContentValues values = null;

		try {

			Class classRef = Class.forName(className);
			values = new ContentValues();

			// each property is read through its getter
			for (String methodName : propsName) {

				String methodN = methodName.substring(0, 1).toUpperCase()
						+ methodName.substring(1);
				// getDeclaredMethod ignores inherited getters, so each getter must be declared in
				// the named class.
				Method method = classRef.getDeclaredMethod("get" + methodN);
				Object result = method.invoke(iface);
				// A null getter result is stored as SQL NULL rather than the text "null".
				String value = result == null ? null : result.toString();

				values.put(methodName, value);
			}

		} catch (Exception ex) {

			ex.printStackTrace();
		}

		return values;
	}

	/**
	 * Twelve-hour clock with an AM/PM marker, month as a short name in the default locale.
	 */
	public String getCurrentDate() {
		DateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");
		long milliSeconds = System.currentTimeMillis();
		return formatter.format(milliSeconds);
	}

	/**
	 * Date only, year first with slashes.
	 */
	public String getCurrentDateStr() {
		DateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
		long milliSeconds = System.currentTimeMillis();
		return formatter.format(milliSeconds);
	}
}
