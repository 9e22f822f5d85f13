/*
 * Local SQLite storage for pest and crop reference data, field survey records and master area
 * lists. Most tables are built at run time by createTable, all TEXT columns, from a column list
 * that is either passed in or read by reflection from an object's declared fields. Writers fill
 * those tables through getter reflection or fixed column maps, and readers turn rows back into
 * objects through field reflection or explicit setters. A string flag picks the table everywhere:
 * "1" to "5", "11" to "15", or names such as "DIST", resolved by getTableNameByFlag or by matching
 * if-chains. Every method that opens its own handle closes it before returning, prints any
 * exception and returns whatever it had built so far. getAllDataList and getSurveillanceObjectList
 * join a survey row with its child rows and with names looked up in the master tables.
 */
package com.app.hphds.pestmgnt;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.app.hphds.entity.Entity;
import com.app.hphds.entity.EntityMaster;
import com.app.hphds.entity.Iface;
import com.app.hphds.entity.ImgEntity;
import com.app.hphds.entity.MyLocation;
import com.app.hphds.entity.SurveyMISInfo;
import com.app.hphds.entity.SurveyMISInfoGET;
import com.app.hphds.entity.SurveyMISInfos;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The platform calls onCreate when the database file is first created and onUpgrade when the
 * stored version is lower than DATABASE_VERSION. The other methods are plain helpers that the app
 * calls directly.
 */
public class DBHelper extends SQLiteOpenHelper {
    // database constants
    private static final String DATABASE_NAME = "HPHDS_DB";
    /**
     * Raising this number makes the next open call onUpgrade. onUpgrade drops every listed table
     * and rebuilds only the four that onCreate makes. The run-time tables come back only when an
     * insert method creates them again.
     */
    private static final int DATABASE_VERSION = 9;
    /**
     * Used only by checkDataBase to turn a database name into a file path.
     */
    Context context;

    // constructor
    public DBHelper(Context context) {
        // A null CursorFactory selects the default cursor. The file is not opened here but on the
        // first getReadableDatabase or getWritableDatabase call, and that first call is what may
        // run onCreate or onUpgrade.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    // creates the database tables

    @Override
    public void onCreate(SQLiteDatabase db) {
        // create master tables
        String CREATE_TABLE_DISTRICT = "CREATE TABLE DISTRICT"
                + " (ID TEXT NOT NULL,"
                + "NAME TEXT NULL,"
                + "DESCRIPTION TEXT NULL,"
                + "STATEID TEXT NULL)";
        // Every column is TEXT and none is a primary key or unique, so two rows with the same ID
        // are kept apart only by the update-then-insert step in insertMstData. getMstData11 reads
        // these four tables by ID, NAME and DESCRIPTION.
        db.execSQL(CREATE_TABLE_DISTRICT);
        String CREATE_TABLE_BLOCK = "CREATE TABLE BLOCK"
                + " (ID TEXT NOT NULL,"
                + "NAME TEXT NULL,"
                + "DESCRIPTION TEXT NULL,"
                + "DISTID TEXT NULL)";
        db.execSQL(CREATE_TABLE_BLOCK);
        String CREATE_TABLE_CLUSTER = "CREATE TABLE CLUSTER"
                + " (ID TEXT NOT NULL,"
                + "NAME TEXT NULL,"
                + "DESCRIPTION TEXT NULL,"
                + "BLOCKID TEXT NULL)";
        db.execSQL(CREATE_TABLE_CLUSTER);
        String CREATE_TABLE_CROP = "CREATE TABLE CROP"
                + " (ID TEXT NOT NULL,"
                + "NAME TEXT NULL,"
                + "DESCRIPTION TEXT NULL,"
                + "TYPE TEXT NULL)";
        db.execSQL(CREATE_TABLE_CROP);
    }

    /**
     * Tests whether the database file named db exists and opens read-only. A failed open throws,
     * both exception kinds are swallowed and checkDB stays null, so the result is false. The
     * handle is closed at once because only the outcome of the probe matters. flport is never set
     * to false, so the method returns true exactly when the open succeeded.
     */
    public boolean checkDataBase(String db) {

        SQLiteDatabase checkDB = null;
        boolean flport = true;

        try {
            String myPath = context.getDatabasePath(db).getPath();
            checkDB = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READONLY);

        } catch (SQLiteException e) {

            // database does't exist yet.

        } catch (Exception ex) {

        }

        if (checkDB != null) {

            checkDB.close();

        }

        return checkDB == null ? false : flport;
    }
    // upgrade the database

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // A call whose old version is not below the new one returns early and leaves every table
        // and row in place.
        if (oldVersion >= newVersion) {

            return;

        }

        // No data survives an upgrade. Every known table is dropped and then only DISTRICT, BLOCK,
        // CLUSTER and CROP are recreated. For example, going from version 8 to 9 empties the
        // survey, master and reference tables, and they stay absent until the insert methods
        // rebuild them.
        ClearAllTable(db);
        onCreate(db);

        // Version 1 gets only an extra log line; its tables are dropped and rebuilt the same way
        // as for any other older version.
        if (oldVersion == 1) {
            Log.d("New Version", "Data can be upgraded");
        }

        Log.d("Sample Data", "onUpgrade\t: " + newVersion);
    }

    /**
     * Each drop uses IF EXISTS, so tables that were never created in this file cause no error. The
     * method works on the handle it is given and neither opens nor closes it, which lets onUpgrade
     * call it on the handle the platform supplies.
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

        db.execSQL("DROP TABLE IF EXISTS DISTRICT");
        db.execSQL("DROP TABLE IF EXISTS BLOCK");
        db.execSQL("DROP TABLE IF EXISTS CROP");
        db.execSQL("DROP TABLE IF EXISTS CLUSTER");
        db.execSQL("DROP TABLE IF EXISTS SURVEILLANCE");
        db.execSQL("DROP TABLE IF EXISTS SURVEILLANCE_PEST");
        db.execSQL("DROP TABLE IF EXISTS SURVEILLANCE_DISEASE");
        db.execSQL("DROP TABLE IF EXISTS SURVEILLANCE_LOC");
        db.execSQL("DROP TABLE IF EXISTS SURVEILLANCE_IMAGE");

        db.execSQL("DROP TABLE IF EXISTS MST_DIST");
        db.execSQL("DROP TABLE IF EXISTS MST_BLOCK");
        db.execSQL("DROP TABLE IF EXISTS MST_TEHSIL");
        db.execSQL("DROP TABLE IF EXISTS MST_VILLAGE");
        db.execSQL("DROP TABLE IF EXISTS MST_PANCH");
        db.execSQL("DROP TABLE IF EXISTS MST_CLUSTER");
        db.execSQL("DROP TABLE IF EXISTS MST_CROP");

    }

    /**
     * The flag is compared ignoring case, so "dist" and "DIST" both give MST_DIST. Note that "1"
     * gives CROP while "CROP" gives MST_CROP. Any other flag gives null, and a null flag throws
     * NullPointerException because equalsIgnoreCase is called on it.
     */
    public String getTableNameByFlag(String tableFlag) {
        String tableName = null;
        if (tableFlag.equalsIgnoreCase("1")) {
            tableName = "CROP";
        } else if (tableFlag.equalsIgnoreCase("2")) {
            tableName = "DISEASE";
        } else if (tableFlag.equalsIgnoreCase("3")) {
            tableName = "CHEMICAL_ITEMS_USE";
        } else if (tableFlag.equalsIgnoreCase("4")) {
            tableName = "PREVENTIVE_MEASURES";
        } else if (tableFlag.equalsIgnoreCase("5")) {
            tableName = "IMAGE";
        } else if (tableFlag.equalsIgnoreCase("11")) {
            tableName = "SURVEILLANCE";
        } else if (tableFlag.equalsIgnoreCase("12")) {
            tableName = "SURVEILLANCE_DISEASE";
        } else if (tableFlag.equalsIgnoreCase("13")) {
            tableName = "SURVEILLANCE_PEST";
        } else if (tableFlag.equalsIgnoreCase("14")) {
            tableName = "SURVEILLANCE_LOC";
        } else if (tableFlag.equalsIgnoreCase("15")) {
            tableName = "SURVEILLANCE_IMAGE";
        } else if (tableFlag.equalsIgnoreCase("DIST")) {
            tableName = "MST_DIST";
        } else if (tableFlag.equalsIgnoreCase("BLOCK")) {
            tableName = "MST_BLOCK";
        } else if (tableFlag.equalsIgnoreCase("VILLAGE")) {
            tableName = "MST_VILLAGE";
        } else if (tableFlag.equalsIgnoreCase("PANCH")) {
            tableName = "MST_PANCH";
        } else if (tableFlag.equalsIgnoreCase("TEHSIL")) {
            tableName = "MST_TEHSIL";
        } else if (tableFlag.equalsIgnoreCase("CLUSTER")) {
            tableName = "MST_CLUSTER";
        } else if (tableFlag.equalsIgnoreCase("CROP")) {
            tableName = "MST_CROP";
        }
        return tableName;
    }

    /**
     * Drops the table instead of emptying it. insertTableData rebuilds it later through
     * createTable. The numeric flags override the tableName argument; for any other flag the
     * argument is used as passed.
     */
    public long deleteTableData(String tableName, String flag) {

        long c = -1;
        SQLiteDatabase db = null;

        try {

            // The first getWritableDatabase or getReadableDatabase on a fresh helper is where
            // onCreate or onUpgrade runs, so a schema change takes effect at that call.
            db = this.getWritableDatabase();

            if (flag.equalsIgnoreCase("1")) {
                tableName = "CROP";
            } else if (flag.equalsIgnoreCase("2")) {
                tableName = "DISEASE";
            } else if (flag.equalsIgnoreCase("3")) {
                tableName = "CHEMICAL_ITEMS_USE";
            } else if (flag.equalsIgnoreCase("4")) {
                tableName = "PREVENTIVE_MEASURES";
            } else if (flag.equalsIgnoreCase("5")) {
                tableName = "IMAGE";
            } else if (flag.equalsIgnoreCase("11")) {
                tableName = "SURVEILLANCE";
            } else if (flag.equalsIgnoreCase("12")) {
                tableName = "SURVEILLANCE_DISEASE";
            } else if (flag.equalsIgnoreCase("13")) {
                tableName = "SURVEILLANCE_PEST";
            } else if (flag.equalsIgnoreCase("14")) {
                tableName = "SURVEILLANCE_LOC";
            } else if (flag.equalsIgnoreCase("15")) {
                tableName = "SURVEILLANCE_IMAGE";
            }
            db.execSQL("DROP TABLE IF EXISTS " + tableName);

            // The handle is closed inside try for the normal path. finally closes it again only
            // when it is still open, which covers the case where an exception skipped the first
            // close.
            db.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null && db.isOpen()) {
                db.close();
            }
        }

        return c;


    }

    /**
     * Replaces any table named tableName with one whose columns are the listed names, each TEXT
     * NULL, in list order; existing rows are lost. Example: colmns [Id, Name] with CROP gives
     * "CREATE TABLE IF NOT EXISTS CROP( Id TEXT NULL, Name TEXT NULL )". Names are placed in the
     * SQL unquoted, so each must be a valid SQLite identifier. The result is false only when a
     * statement throws, and the exception is printed.
     */
    public boolean createTable(SQLiteDatabase db, ArrayList<String> colmns, String tableName) {
        boolean flg = false;
        try {
            db.execSQL("DROP TABLE IF EXISTS " + tableName);
            // The DROP just before this makes IF NOT EXISTS always true here, so the new column
            // list always replaces the old one.
            String qry = "CREATE TABLE IF NOT EXISTS ";
            String qryColmn = "( ";
            for (int i = 0; i < colmns.size(); i++) {
                // Only the last column gets no trailing comma. An empty list gives "( )", which
                // SQLite rejects, and the method then returns false.
                if (i + 1 != colmns.size()) {
                    qryColmn = qryColmn + colmns.get(i) + " TEXT NULL, ";
                } else {
                    qryColmn = qryColmn + colmns.get(i) + " TEXT NULL ";
                }

            }
            qry = qry + tableName + qryColmn + ")";
            db.execSQL(qry);
            flg = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flg;

    }

    /**
     * Rebuilds the flag's table from colmns, then writes each object in result: it tries an update
     * on the key column and inserts when no row changed. Because createTable drops the table
     * first, the update can match only an item written earlier in the same call, so a later item
     * with the same key overwrites the earlier one. The result is the last update count or insert
     * row id, or -1 if nothing was written.
     */
    public long insertTableData(List<Iface> result, ArrayList<String> colmns, String flag) {

        long c = -1;
        SQLiteDatabase db = null;

        try {

            db = this.getWritableDatabase();

            ContentValues values = null;
            String[] whereArgs = null;
            String tableName = null;
            String whereClause = null;

            // Each branch fixes the table name and the key column that the loop below binds from
            // the object's id getter. For a flag with no branch, values stays null in the loop and
            // nothing is written.
            if (flag.equalsIgnoreCase("1")) {
                tableName = "CROP";
                createTable(db, colmns, tableName);
                whereClause = "Id=?";

            } else if (flag.equalsIgnoreCase("2")) {
                tableName = "DISEASE";
                createTable(db, colmns, tableName);
                whereClause = "Disease_id=?";

            } else if (flag.equalsIgnoreCase("3")) {
                tableName = "CHEMICAL_ITEMS_USE";
                createTable(db, colmns, tableName);
                whereClause = "Item_id=?";

            } else if (flag.equalsIgnoreCase("4")) {
                tableName = "PREVENTIVE_MEASURES";
                createTable(db, colmns, tableName);
                whereClause = "Practices_id=?";

            } else if (flag.equalsIgnoreCase("5")) {
                tableName = "IMAGE";
                createTable(db, colmns, tableName);
                whereClause = "Disease_Image_id=?";

            } else if (flag.equalsIgnoreCase("11")) {
                tableName = "SURVEILLANCE";
                createTable(db, colmns, tableName);
                whereClause = "ID=?";

            } else if (flag.equalsIgnoreCase("12")) {
                tableName = "SURVEILLANCE_DISEASE";
                createTable(db, colmns, tableName);
                whereClause = "ID=?";

            } else if (flag.equalsIgnoreCase("13")) {
                tableName = "SURVEILLANCE_PEST";
                createTable(db, colmns, tableName);
                whereClause = "ID=?";

            } else if (flag.equalsIgnoreCase("14")) {
                tableName = "SURVEILLANCE_LOC";
                createTable(db, colmns, tableName);
                whereClause = "ID=?";

            } else if (flag.equalsIgnoreCase("15")) {
                tableName = "SURVEILLANCE_IMAGE";
                createTable(db, colmns, tableName);
                whereClause = "ID=?";

            } else if (flag.equalsIgnoreCase("DIST")) {
                tableName = "MST_DIST";
                createTable(db, colmns, tableName);
                whereClause = "CENSUS_DISTRICTID=?";

            }


            // Each element is cast to the class that its flag implies. A wrong element throws
            // ClassCastException, which ends the loop; rows already written stay, since no
            // transaction wraps the loop.
            for (final Object obj : result) {

                if (flag.equalsIgnoreCase("1")) {
                    whereArgs = new String[]{((Crop) obj).getId()};
                    // Flags 1 to 5 read values through getters named after the entries of colmns,
                    // looked up on the named class. Flags 11 to 15 use the fixed column maps in
                    // getContentValuesByTableName, so colmns must include those column names (ID,
                    // SURV_ID and so on) for the rows to fit the rebuilt table.
                    values = getContentValues(((Crop) obj), "com.app.hphds.pestmgnt.Crop", colmns);
                } else if (flag.equalsIgnoreCase("2")) {
                    whereArgs = new String[]{((Problem) obj).getDisease_id()};
                    values = getContentValues(((Problem) obj), "com.app.hphds.pestmgnt.Problem", colmns);
                } else if (flag.equalsIgnoreCase("3")) {
                    whereArgs = new String[]{((ChemicalItem) obj).getItem_id()};
                    values = getContentValues(((ChemicalItem) obj), "com.app.hphds.pestmgnt.ChemicalItem", colmns);
                } else if (flag.equalsIgnoreCase("4")) {
                    whereArgs = new String[]{((PreventiveMeasure) obj).getPractices_id()};
                    values = getContentValues(((PreventiveMeasure) obj), "com.app.hphds.pestmgnt.PreventiveMeasure", colmns);
                } else if (flag.equalsIgnoreCase("5")) {
                    whereArgs = new String[]{((Img) obj).getDisease_Image_id()};
                    values = getContentValues(((Img) obj), "com.app.hphds.pestmgnt.Img", colmns);
                } else if (flag.equalsIgnoreCase("11")) {
                    whereArgs = new String[]{((SurveyMISInfoGET) obj).getID()};
                    values = getContentValuesByTableName((SurveyMISInfoGET) obj, flag);
                } else if (flag.equalsIgnoreCase("12")) {
                    whereArgs = new String[]{((SurveyMISInfoGET.DiseaseDetail) obj).getID()};
                    values = getContentValuesByTableName((SurveyMISInfoGET.DiseaseDetail) obj, flag);
                } else if (flag.equalsIgnoreCase("13")) {
                    whereArgs = new String[]{((SurveyMISInfoGET.PestDetail) obj).getID()};
                    values = getContentValuesByTableName((SurveyMISInfoGET.PestDetail) obj, flag);
                } else if (flag.equalsIgnoreCase("14")) {
                    whereArgs = new String[]{((SurveyMISInfoGET.MyLocation) obj).getID()};
                    values = getContentValuesByTableName((SurveyMISInfoGET.MyLocation) obj, flag);
                } else if (flag.equalsIgnoreCase("15")) {
                    whereArgs = new String[]{((SurveyMISInfoGET.ImgEntity) obj).getID()};
                    values = getContentValuesByTableName((SurveyMISInfoGET.ImgEntity) obj, flag);
                } else if (flag.equalsIgnoreCase("DIST")) {
                    // DIST rows are keyed on CENSUS_DISTRICTID, and their getters are found on the
                    // object's own runtime class, so colmns must name properties that have
                    // get-prefixed getters declared there.
                    whereArgs = new String[]{((EntityMaster.District) obj).getCENSUS_DISTRICTID()};
                    values = getContentValues(obj, colmns);
                }

                // values is null when no flag branch matched or when the class lookup in
                // getContentValues failed. In those cases the object is skipped without a write.
                if (values != null) {
                    // update returns the number of rows changed, so 0 means no row had this key
                    // and the insert adds one. insert returns the new row id, or -1 when SQLite
                    // refuses the row.
                    c = db.update(tableName, values, whereClause, whereArgs);
                    if (c <= 0) {
                        c = db.insert(tableName, null, values);
                    }
                }

            }
            db.close();

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (db != null && db.isOpen()) {
                db.close();
            }
        }


        return c;

    }

    // insert a list of master records
    public long insertTableDataMST(List<Iface> result, String flag) {

        // Replaces the master table for flag with one whose columns are the first object's
        // declared fields, then inserts every object with no update step, so duplicates in result
        // become duplicate rows. A null or empty result writes nothing, leaves the existing table
        // untouched and returns -1. All elements are read with the first element's column list, so
        // they are expected to share its class.
        long c = -1;
        SQLiteDatabase db = null;

        try {

            db = this.getWritableDatabase();

            if (result != null && result.size() > 0) {
                String tableName = getTableNameByFlag(flag);
                // Columns come only from fields declared on the first element's class; inherited
                // fields do not become columns.
                ArrayList<String> colmns = getColmns(result.get(0));
                createTable(db, colmns, tableName);

                for (final Object obj : result) {


                    ContentValues values = getContentValues(obj, colmns);

                    if (values != null) {
                        // c ends as the row id of the last insert. A -1 from a failed row is
                        // overwritten by any later success.
                        c = db.insert(tableName, null, values);
                    }

                }
            }


            db.close();

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (db != null && db.isOpen()) {
                db.close();
            }
        }


        return c;

    }

    /**
     * Lists the names of the fields declared on o's runtime class; these names become column names
     * and getter suffixes elsewhere. Names containing this$, the hidden link an inner class such
     * as EntityMaster.District keeps to its outer object, are skipped. Static fields are included,
     * since only the name is checked. getDeclaredFields does not promise any order. A null o
     * throws NullPointerException.
     */
    public ArrayList<String> getColmns(final Object o) {

        Class<?> clazz = o.getClass();

        ArrayList<String> colmnsNames = new ArrayList<String>();

        Field[] fields = clazz.getDeclaredFields();

        for (Field field : fields) {
            if (!field.getName().contains("this$")) {
                colmnsNames.add(field.getName());
            }
        }
        return colmnsNames;
    }

    /**
     * Reads rows of the flag's table into fresh instances of the matching class, copying each
     * column into the declared field with exactly the same name. cropId filters flag 2 on
     * Plant_Kind. diseaseId filters flag 3 on Practices_id and flags 4 and 5 on Disease_id. Flags
     * 1 and "05" read the whole table. Any reflection failure ends the read, and the objects built
     * so far are returned.
     */
    public ArrayList<Iface> getDataList(String cropId, String diseaseId, String flag) {

        ArrayList<Iface> diseasesList = new ArrayList<Iface>();
        SQLiteDatabase db = null;
        Cursor cur = null;

        try {

            db = this.getReadableDatabase();

            String query = null;
            String[] params = null;

            String tableName = null;
            final Crop crop;
            final Problem disease;
            final ChemicalItem chemicalFertilizer;
            final PreventiveMeasure preventiveMeasure;
            final Img img;
            String className = null;

            if (flag.equalsIgnoreCase("1")) {
                tableName = "CROP";
                className = "com.app.hphds.pestmgnt.Crop";
                query = "select * from " + tableName;
                crop = new Crop();

            } else if (flag.equalsIgnoreCase("2")) {
                tableName = "DISEASE";
                className = "com.app.hphds.pestmgnt.Problem";
                query = "select * from " + tableName + " where Plant_Kind =?";
                params = new String[]{cropId};
                disease = new Problem();

            } else if (flag.equalsIgnoreCase("3")) {
                tableName = "CHEMICAL_ITEMS_USE";
                className = "com.app.hphds.pestmgnt.ChemicalItem";
                query = "select * from " + tableName + " where Practices_id =?";
                params = new String[]{diseaseId};
                chemicalFertilizer = new ChemicalItem();

            } else if (flag.equalsIgnoreCase("4")) {
                tableName = "PREVENTIVE_MEASURES";
                className = "com.app.hphds.pestmgnt.PreventiveMeasure";
                query = "select * from " + tableName + " where Disease_id =?";
                params = new String[]{diseaseId};
                preventiveMeasure = new PreventiveMeasure();

            } else if (flag.equalsIgnoreCase("5")) {
                tableName = "IMAGE";
                className = "com.app.hphds.pestmgnt.Img";
                query = "select * from " + tableName + " where Disease_id =?";
                params = new String[]{diseaseId};
                img = new Img();

            } else if (flag.equalsIgnoreCase("05")) {
                // "05" returns every IMAGE row, while "5" returns only the images of one disease.
                tableName = "IMAGE";
                className = "com.app.hphds.pestmgnt.Img";
                query = "select * from " + tableName;
                img = new Img();

            }


            cur = db.rawQuery(query, params);
            int cnt = cur.getCount();
            // select * returns the table's own columns, so the column list is read once and reused
            // for every row.
            String[] colNames = cur.getColumnNames();

            // fill each object by reflection, one field per column
            while (cur.moveToNext()) {
                // A new instance is made for each row, so list elements do not share state.
                // newInstance needs an accessible no-argument constructor on the class.
                Class<?> classRef = Class.forName(className);
                Iface iface = (Iface) classRef.newInstance();

                for (String col : colNames) {
                    // getString gives text for any stored type and null for NULL, so each target
                    // field must be declared as String or the set call throws.
                    String val = cur.getString(cur.getColumnIndex(col));

                    // getDeclaredField is case-sensitive and does not look at superclasses. A
                    // column such as Disease_id needs a field spelled Disease_id on the class
                    // itself.
                    Field field = classRef.getDeclaredField(col);
                    // setAccessible(true) allows writing private fields, and it is switched back
                    // off after each write.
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

    public SurveyMISInfos getAllDataList(String survId, String tableFlag, String survStatus, String userId) {

        SurveyMISInfos misInfos = new SurveyMISInfos();
        try {
            // Survey rows are read with flag 11, so survId and survStatus narrow them as described
            // in getTableObjList. The list is then filtered by user below.
            ArrayList<Iface> list = getTableObjList(survId, survStatus, "11", false);
            if (list != null && list.size() > 0) {
                for (Iface obj : list) {
                    SurveyMISInfo info = (SurveyMISInfo) obj;

                    // A record is kept when userId is "ALL" in any case, or when FORWADED_TO
                    // equals userId ignoring case. A null userId keeps nothing, because
                    // equalsIgnoreCase(null) is false.
                    if ((userId != null && userId.equalsIgnoreCase("ALL"))
                            || info.getForwaded_to() != null && info.getForwaded_to().equalsIgnoreCase(userId)) {

                        // The visit date is trimmed and cut to its first 10 characters, so a
                        // 19-character value keeps only characters 0 to 9. Values of 10 characters
                        // or fewer are left as stored.
                        if (info.getDateofVisit() != null && info.getDateofVisit().trim().length() > 10) {
                            info.setDateofVisit(info.getDateofVisit().trim().substring(0, 10));
                        }

                        // Child rows are matched on SURV_ID equal to the survey's id. The empty
                        // status argument has no effect for flags 12 to 15.
                        ArrayList<Iface> list1 = getTableObjList(info.getId(), "", "12", false);
                        if (list1 != null && list1.size() > 0) {
                            for (Iface iface : list1) {
                                info.getDiseaseDetails().add((SurveyMISInfo.DiseaseDetail) iface);

                                // The crop name is looked up in MST_CROP by the child's CROP_ID
                                // through the id2 path of getMstData. If no row has both an id and
                                // a name, the crop name stays unset.
                                ArrayList<Entity> entityObjs = getMstData(null, ((SurveyMISInfo.DiseaseDetail) iface).getCropId(), "CROP");
                                if (entityObjs != null && entityObjs.size() > 0) {
                                    ((SurveyMISInfo.DiseaseDetail) iface).setCrop(entityObjs.get(0).getName());
                                }

                            }
                        }

                        ArrayList<Iface> list2 = getTableObjList(info.getId(), "", "13", false);
                        if (list2 != null && list2.size() > 0) {
                            for (Iface iface : list2) {
                                info.getPestDetails().add((SurveyMISInfo.PestDetail) iface);
                                ArrayList<Entity> entityObjs = getMstData(null, ((SurveyMISInfo.PestDetail) iface).getCropId(), "CROP");
                                if (entityObjs != null && entityObjs.size() > 0) {
                                    ((SurveyMISInfo.PestDetail) iface).setCrop(entityObjs.get(0).getName());
                                }
                            }

                        }

                        ArrayList<Iface> list3 = getTableObjList(info.getId(), "", "14", false);
                        if (list3 != null && list3.size() > 0) {
                            for (Iface iface : list3) {
                                info.getLocList().add((MyLocation) iface);
                            }
                            // Locations are also keyed by their 1-based position in cursor order:
                            // the first row under "1", the second under "2", and so on.
                            for (int i = 0; i < list3.size(); i++) {
                                info.getLocList1().put("" + (i + 1), (MyLocation) list3.get(i));
                            }
                        }

                        ArrayList<Iface> list4 = getTableObjList(info.getId(), "", "15", false);
                        if (list4 != null && list4.size() > 0) {
                            for (Iface iface : list4) {
                                info.getImgList().add((ImgEntity) iface);
                            }

                        }
                        // District, block and cluster names are looked up by id in MST_DIST,
                        // MST_BLOCK and MST_CLUSTER, and the first match wins. A blank id builds
                        // no query, the lookup returns an empty list and the name stays unset.
                        ArrayList<Entity> entityObjs = getMstData(null, info.getDistrictId(), "DIST");
                        if (entityObjs != null && entityObjs.size() > 0) {
                            info.setDistrict(entityObjs.get(0).getName());
                        }

                        entityObjs = getMstData(null, info.getBlockId(), "BLOCK");
                        if (entityObjs != null && entityObjs.size() > 0) {
                            info.setBlock(entityObjs.get(0).getName());
                        }

                        entityObjs = getMstData(null, info.getClusterId(), "CLUSTER");
                        if (entityObjs != null && entityObjs.size() > 0) {
                            info.setCluster(entityObjs.get(0).getName());
                        }

                        misInfos.add(info);
                    }
                }
            }
        } catch (Exception ex) {
            // An exception here stops the outer loop, so misInfos holds only the records finished
            // before it.
            ex.printStackTrace();
        }


        return misInfos;
    }

    /**
     * Assembles full survey records the same way as getAllDataList, but takes the survey rows from
     * a caller-supplied condition and applies no user filter. flag must be "11": rows of any other
     * flag fail the SurveyMISInfo cast, and an empty result comes back.
     */
    public SurveyMISInfos getSurveillanceObjectList(String[] ids, String whereColmns, String flag, boolean isReadAll) {

        SurveyMISInfos misInfos = new SurveyMISInfos();
        try {
            ArrayList<Iface> list = getSurveillanceTableData(ids, whereColmns, flag, isReadAll);
            if (list != null && list.size() > 0) {
                for (Iface obj : list) {
                    SurveyMISInfo info = (SurveyMISInfo) obj;

                    if (info.getDateofVisit() != null && info.getDateofVisit().trim().length() > 10) {
                        info.setDateofVisit(info.getDateofVisit().trim().substring(0, 10));
                    }

                    ArrayList<Iface> list1 = getTableObjList(info.getId(), "", "12", false);
                    if (list1 != null && list1.size() > 0) {
                        for (Iface iface : list1) {
                            info.getDiseaseDetails().add((SurveyMISInfo.DiseaseDetail) iface);

                            ArrayList<Entity> entityObjs = getMstData(null, ((SurveyMISInfo.DiseaseDetail) iface).getCropId(), "CROP");
                            if (entityObjs != null && entityObjs.size() > 0) {
                                ((SurveyMISInfo.DiseaseDetail) iface).setCrop(entityObjs.get(0).getName());
                            }

                        }
                    }

                    ArrayList<Iface> list2 = getTableObjList(info.getId(), "", "13", false);
                    if (list2 != null && list2.size() > 0) {
                        for (Iface iface : list2) {
                            info.getPestDetails().add((SurveyMISInfo.PestDetail) iface);
                            ArrayList<Entity> entityObjs = getMstData(null, ((SurveyMISInfo.PestDetail) iface).getCropId(), "CROP");
                            if (entityObjs != null && entityObjs.size() > 0) {
                                ((SurveyMISInfo.PestDetail) iface).setCrop(entityObjs.get(0).getName());
                            }
                        }

                    }

                    ArrayList<Iface> list3 = getTableObjList(info.getId(), "", "14", false);
                    if (list3 != null && list3.size() > 0) {
                        for (Iface iface : list3) {
                            info.getLocList().add((MyLocation) iface);
                        }
                        for (int i = 0; i < list3.size(); i++) {
                            info.getLocList1().put("" + (i + 1), (MyLocation) list3.get(i));
                        }
                    }

                    ArrayList<Iface> list4 = getTableObjList(info.getId(), "", "15", false);
                    if (list4 != null && list4.size() > 0) {
                        for (Iface iface : list4) {
                            info.getImgList().add((ImgEntity) iface);
                        }

                    }

                    ArrayList<Entity> entityObjs = getMstData(null, info.getDistrictId(), "DIST");
                    if (entityObjs != null && entityObjs.size() > 0) {
                        info.setDistrict(entityObjs.get(0).getName());
                    }

                    entityObjs = getMstData(null, info.getBlockId(), "BLOCK");
                    if (entityObjs != null && entityObjs.size() > 0) {
                        info.setBlock(entityObjs.get(0).getName());
                    }

                    entityObjs = getMstData(null, info.getClusterId(), "CLUSTER");
                    if (entityObjs != null && entityObjs.size() > 0) {
                        info.setCluster(entityObjs.get(0).getName());
                    }

                    misInfos.add(info);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        return misInfos;
    }

    /**
     * Runs select * on the flag's table, either unfiltered or with condition placed after WHERE,
     * binding ids to its ? marks in order. Example: condition "STATUS=? and FORWADED_TO=?" with
     * ids {s, u}. Rows are turned into objects with the same column-to-setter maps as
     * getTableObjList. When isReadAll is true the query has no ? marks, so ids must be null or
     * empty or binding throws.
     */
    public ArrayList<Iface> getSurveillanceTableData(String[] ids, String condition, String flag, boolean isReadAll) {

        ArrayList<Iface> diseasesList = new ArrayList<Iface>();
        SQLiteDatabase db = null;
        Cursor cur = null;

        try {

            db = this.getReadableDatabase();

            String query = null;

            String tableName = null;


            tableName = getTableNameByFlag(flag);

            if (isReadAll) {
                query = "select * from " + tableName;
            } else {
                query = "select * from " + tableName + " where " + condition;
            }

            Log.d("Query", query);

            cur = db.rawQuery(query, ids);

            int cnt = cur.getCount();

            while (cur.moveToNext()) {
                Iface iface = null;
                // For a flag outside 11 to 15 no object is built, so rows are read but the list
                // stays empty.
                if (flag.equalsIgnoreCase("11")) {
                    iface = new SurveyMISInfo();
                    ((SurveyMISInfo) iface).setId(cur.getString(cur.getColumnIndex("ID")));
                    ((SurveyMISInfo) iface).setDistrictId(cur.getString(cur.getColumnIndex("DISTRICT_ID")));
                    ((SurveyMISInfo) iface).setBlockId(cur.getString(cur.getColumnIndex("BLOCK_ID")));
                    ((SurveyMISInfo) iface).setClusterId(cur.getString(cur.getColumnIndex("CLUSTER_ID")));
                    ((SurveyMISInfo) iface).setFarmerId(cur.getString(cur.getColumnIndex("FARMER_ID")));
                    ((SurveyMISInfo) iface).setFarmerName(cur.getString(cur.getColumnIndex("FARMER_NAME")));
                    ((SurveyMISInfo) iface).setDateofVisit(cur.getString(cur.getColumnIndex("DATE_VISIT")));
                    ((SurveyMISInfo) iface).setStatus(cur.getString(cur.getColumnIndex("STATUS")));
                    ((SurveyMISInfo) iface).setIsActive(cur.getString(cur.getColumnIndex("ISACTIVE")));
                    ((SurveyMISInfo) iface).setCreatedBy(cur.getString(cur.getColumnIndex("CREATED_BY")));
                    ((SurveyMISInfo) iface).setCreateDate(cur.getString(cur.getColumnIndex("CREATE_DATE")));
                    ((SurveyMISInfo) iface).setForwaded_to(cur.getString(cur.getColumnIndex("FORWADED_TO")));
                    ((SurveyMISInfo) iface).setForwaded_by(cur.getString(cur.getColumnIndex("FORWADED_BY")));
                    ((SurveyMISInfo) iface).setWorkflow_id(cur.getString(cur.getColumnIndex("WORKFLOW_ID")));

                    diseasesList.add(iface);
                } else if (flag.equalsIgnoreCase("12")) {
                    // DiseaseDetail is a non-static inner class, so each one needs an outer
                    // SurveyMISInfo instance; a new one is made just to own it.
                    iface = new SurveyMISInfo().new DiseaseDetail();
                    ((SurveyMISInfo.DiseaseDetail) iface).setId(cur.getString(cur.getColumnIndex("ID")));
                    ((SurveyMISInfo.DiseaseDetail) iface).setDiseaseName(cur.getString(cur.getColumnIndex("NAME")));
                    ((SurveyMISInfo.DiseaseDetail) iface).setDescription(cur.getString(cur.getColumnIndex("DESC_DTL")));
                    ((SurveyMISInfo.DiseaseDetail) iface).setAdvisory(cur.getString(cur.getColumnIndex("ADVISORY")));
                    ((SurveyMISInfo.DiseaseDetail) iface).setCropId(cur.getString(cur.getColumnIndex("CROP_ID")));
                    ((SurveyMISInfo.DiseaseDetail) iface).setSeverity(cur.getString(cur.getColumnIndex("SEVERITY")));
                    ((SurveyMISInfo.DiseaseDetail) iface).setType(cur.getString(cur.getColumnIndex("TYPE")));
                    ((SurveyMISInfo.DiseaseDetail) iface).setCreateDate(cur.getString(cur.getColumnIndex("CREATE_DATE")));
                    ((SurveyMISInfo.DiseaseDetail) iface).setIsActive(cur.getString(cur.getColumnIndex("ISACTIVE")));
                    ((SurveyMISInfo.DiseaseDetail) iface).setRefId(cur.getString(cur.getColumnIndex("SURV_ID")));
                    diseasesList.add(iface);
                } else if (flag.equalsIgnoreCase("13")) {
                    iface = new SurveyMISInfo().new PestDetail();
                    ((SurveyMISInfo.PestDetail) iface).setId(cur.getString(cur.getColumnIndex("ID")));
                    ((SurveyMISInfo.PestDetail) iface).setPestName(cur.getString(cur.getColumnIndex("NAME")));
                    ((SurveyMISInfo.PestDetail) iface).setDescription(cur.getString(cur.getColumnIndex("DESC_DTL")));
                    ((SurveyMISInfo.PestDetail) iface).setAdvisory(cur.getString(cur.getColumnIndex("ADVISORY")));
                    ((SurveyMISInfo.PestDetail) iface).setCropId(cur.getString(cur.getColumnIndex("CROP_ID")));
                    ((SurveyMISInfo.PestDetail) iface).setPestIntensity(cur.getString(cur.getColumnIndex("INTENSITY")));
                    ((SurveyMISInfo.PestDetail) iface).setType(cur.getString(cur.getColumnIndex("TYPE")));
                    ((SurveyMISInfo.PestDetail) iface).setCreateDate(cur.getString(cur.getColumnIndex("CREATE_DATE")));
                    ((SurveyMISInfo.PestDetail) iface).setIsActive(cur.getString(cur.getColumnIndex("ISACTIVE")));
                    ((SurveyMISInfo.PestDetail) iface).setRefId(cur.getString(cur.getColumnIndex("SURV_ID")));
                    diseasesList.add(iface);
                } else if (flag.equalsIgnoreCase("14")) {
                    // LATITUDE, LONGITUDE, ALTITUDE and LOC_ACCURACY are parsed from text. A NULL
                    // in any of them makes valueOf throw NullPointerException, which ends reading
                    // and returns the objects built before that row.
                    iface = new MyLocation();
                    ((MyLocation) iface).setId(cur.getString(cur.getColumnIndex("ID")));
                    ((MyLocation) iface).setLatitude(Double.valueOf(cur.getString(cur.getColumnIndex("LATITUDE"))));
                    ((MyLocation) iface).setLongitude(Double.valueOf(cur.getString(cur.getColumnIndex("LONGITUDE"))));
                    ((MyLocation) iface).setAltitude(Double.valueOf(cur.getString(cur.getColumnIndex("ALTITUDE"))));
                    ((MyLocation) iface).setAccuracy(Float.valueOf(cur.getString(cur.getColumnIndex("LOC_ACCURACY"))));
                    ((MyLocation) iface).setLocPointNo(cur.getString(cur.getColumnIndex("LOC_NO")));
                    ((MyLocation) iface).setCreateDate(cur.getString(cur.getColumnIndex("CREATE_DATE")));
                    ((MyLocation) iface).setIsActive(cur.getString(cur.getColumnIndex("ISACTIVE")));
                    ((MyLocation) iface).setRefId(cur.getString(cur.getColumnIndex("SURV_ID")));
                    diseasesList.add(iface);
                } else if (flag.equalsIgnoreCase("15")) {
                    iface = new ImgEntity();
                    ((ImgEntity) iface).setId(cur.getString(cur.getColumnIndex("ID")));
                    ((ImgEntity) iface).setName(cur.getString(cur.getColumnIndex("NAME")));
                    ((ImgEntity) iface).setPath(cur.getString(cur.getColumnIndex("PATH")));
                    ((ImgEntity) iface).setPathUrl(cur.getString(cur.getColumnIndex("PATH_URL")));
                    ((ImgEntity) iface).setImgBytes(cur.getString(cur.getColumnIndex("NAME")));
                    ((ImgEntity) iface).setCreateDate(cur.getString(cur.getColumnIndex("CREATE_DATE")));
                    ((ImgEntity) iface).setIsActive(cur.getString(cur.getColumnIndex("ISACTIVE")));
                    ((ImgEntity) iface).setRefId(cur.getString(cur.getColumnIndex("SURV_ID")));
                    diseasesList.add(iface);
                }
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
     * Builds the query for flag from survId and survStatus, then maps rows with fixed setter code.
     * For flag 12 or 13, a non-empty survId filters on SURV_ID and an empty one reads every row.
     * Flags 14 and 15 always bind survId, so a null survId throws while binding and an empty list
     * comes back.
     */
    public ArrayList<Iface> getTableObjList(String survId, String survStatus, String flag, boolean isReadAll) {

        ArrayList<Iface> diseasesList = new ArrayList<Iface>();
        SQLiteDatabase db = null;
        Cursor cur = null;

        try {

            db = this.getReadableDatabase();

            String query = "";

            String[] param = null;

            // CHECK QUERY PRAMS BASED ON ID
            boolean condition = flag.equalsIgnoreCase("11");

            if (condition) {
                // A status counts only when it is longer than 2 characters, so "" or "OK" is
                // treated as absent. Example: survId "S1" with a long enough status filters on
                // both ID and STATUS. "S1" alone filters on ID only, a status alone filters on
                // STATUS only, and neither reads every survey.
                if (survId != null && survId.length() > 0 && survStatus != null && survStatus.length() > 2) {
                    param = new String[]{survId, survStatus};
                    query = "select * from SURVEILLANCE where ID = ? and STATUS =?";
                } else if (survId != null && survId.length() > 0) {
                    param = new String[]{survId};
                    query = "select * from SURVEILLANCE where ID = ?";
                } else if (survStatus != null && survStatus.length() > 2) {
                    param = new String[]{survStatus};
                    query = "select * from SURVEILLANCE where STATUS = ?";
                } else {
                    query = "select * from SURVEILLANCE";
                }

            } else if (flag.equalsIgnoreCase("12")) {
                if (survId != null && survId.length() > 0) {
                    param = new String[]{survId};
                    query = "select * from SURVEILLANCE_DISEASE where SURV_ID =?";
                } else {
                    query = "select * from SURVEILLANCE_DISEASE";
                }
            } else if (flag.equalsIgnoreCase("13")) {
                if (survId != null && survId.length() > 0) {
                    param = new String[]{survId};
                    query = "select * from SURVEILLANCE_PEST where SURV_ID =?";
                } else {
                    query = "select * from SURVEILLANCE_PEST";
                }
            } else if (flag.equalsIgnoreCase("14")) {
                param = new String[]{survId};
                query = "select * from SURVEILLANCE_LOC where SURV_ID =?";
            } else if (flag.equalsIgnoreCase("15")) {
                param = new String[]{survId};
                query = "select * from SURVEILLANCE_IMAGE where SURV_ID =?";
            }


            // rawQuery needs exactly one argument per ? mark. param stays null for the unfiltered
            // queries, which have none.
            cur = db.rawQuery(query, param);

            int cnt = cur.getCount();

            while (cur.moveToNext()) {
                Iface iface = null;
                if (flag.equalsIgnoreCase("11")) {
                    iface = new SurveyMISInfo();
                    ((SurveyMISInfo) iface).setId(cur.getString(cur.getColumnIndex("ID")));
                    ((SurveyMISInfo) iface).setDistrictId(cur.getString(cur.getColumnIndex("DISTRICT_ID")));
                    ((SurveyMISInfo) iface).setBlockId(cur.getString(cur.getColumnIndex("BLOCK_ID")));
                    ((SurveyMISInfo) iface).setClusterId(cur.getString(cur.getColumnIndex("CLUSTER_ID")));
                    ((SurveyMISInfo) iface).setFarmerId(cur.getString(cur.getColumnIndex("FARMER_ID")));
                    ((SurveyMISInfo) iface).setFarmerName(cur.getString(cur.getColumnIndex("FARMER_NAME")));
                    ((SurveyMISInfo) iface).setDateofVisit(cur.getString(cur.getColumnIndex("DATE_VISIT")));
                    ((SurveyMISInfo) iface).setStatus(cur.getString(cur.getColumnIndex("STATUS")));
                    ((SurveyMISInfo) iface).setIsActive(cur.getString(cur.getColumnIndex("ISACTIVE")));
                    ((SurveyMISInfo) iface).setCreatedBy(cur.getString(cur.getColumnIndex("CREATED_BY")));
                    ((SurveyMISInfo) iface).setCreateDate(cur.getString(cur.getColumnIndex("CREATE_DATE")));
                    ((SurveyMISInfo) iface).setForwaded_to(cur.getString(cur.getColumnIndex("FORWADED_TO")));
                    ((SurveyMISInfo) iface).setForwaded_by(cur.getString(cur.getColumnIndex("FORWADED_BY")));
                    ((SurveyMISInfo) iface).setWorkflow_id(cur.getString(cur.getColumnIndex("WORKFLOW_ID")));

                    diseasesList.add(iface);
                } else if (flag.equalsIgnoreCase("12")) {
                    iface = new SurveyMISInfo().new DiseaseDetail();
                    ((SurveyMISInfo.DiseaseDetail) iface).setId(cur.getString(cur.getColumnIndex("ID")));
                    ((SurveyMISInfo.DiseaseDetail) iface).setDiseaseName(cur.getString(cur.getColumnIndex("NAME")));
                    ((SurveyMISInfo.DiseaseDetail) iface).setDescription(cur.getString(cur.getColumnIndex("DESC_DTL")));
                    ((SurveyMISInfo.DiseaseDetail) iface).setAdvisory(cur.getString(cur.getColumnIndex("ADVISORY")));
                    ((SurveyMISInfo.DiseaseDetail) iface).setCropId(cur.getString(cur.getColumnIndex("CROP_ID")));
                    ((SurveyMISInfo.DiseaseDetail) iface).setSeverity(cur.getString(cur.getColumnIndex("SEVERITY")));
                    ((SurveyMISInfo.DiseaseDetail) iface).setType(cur.getString(cur.getColumnIndex("TYPE")));
                    ((SurveyMISInfo.DiseaseDetail) iface).setCreateDate(cur.getString(cur.getColumnIndex("CREATE_DATE")));
                    ((SurveyMISInfo.DiseaseDetail) iface).setIsActive(cur.getString(cur.getColumnIndex("ISACTIVE")));
                    ((SurveyMISInfo.DiseaseDetail) iface).setRefId(cur.getString(cur.getColumnIndex("SURV_ID")));
                    diseasesList.add(iface);
                } else if (flag.equalsIgnoreCase("13")) {
                    iface = new SurveyMISInfo().new PestDetail();
                    ((SurveyMISInfo.PestDetail) iface).setId(cur.getString(cur.getColumnIndex("ID")));
                    ((SurveyMISInfo.PestDetail) iface).setPestName(cur.getString(cur.getColumnIndex("NAME")));
                    ((SurveyMISInfo.PestDetail) iface).setDescription(cur.getString(cur.getColumnIndex("DESC_DTL")));
                    ((SurveyMISInfo.PestDetail) iface).setAdvisory(cur.getString(cur.getColumnIndex("ADVISORY")));
                    ((SurveyMISInfo.PestDetail) iface).setCropId(cur.getString(cur.getColumnIndex("CROP_ID")));
                    ((SurveyMISInfo.PestDetail) iface).setPestIntensity(cur.getString(cur.getColumnIndex("INTENSITY")));
                    ((SurveyMISInfo.PestDetail) iface).setType(cur.getString(cur.getColumnIndex("TYPE")));
                    ((SurveyMISInfo.PestDetail) iface).setCreateDate(cur.getString(cur.getColumnIndex("CREATE_DATE")));
                    ((SurveyMISInfo.PestDetail) iface).setIsActive(cur.getString(cur.getColumnIndex("ISACTIVE")));
                    ((SurveyMISInfo.PestDetail) iface).setRefId(cur.getString(cur.getColumnIndex("SURV_ID")));
                    diseasesList.add(iface);
                } else if (flag.equalsIgnoreCase("14")) {
                    // Built the same way as in getSurveillanceTableData, including the
                    // NullPointerException when a coordinate column is NULL.
                    iface = new MyLocation();
                    ((MyLocation) iface).setId(cur.getString(cur.getColumnIndex("ID")));
                    ((MyLocation) iface).setLatitude(Double.valueOf(cur.getString(cur.getColumnIndex("LATITUDE"))));
                    ((MyLocation) iface).setLongitude(Double.valueOf(cur.getString(cur.getColumnIndex("LONGITUDE"))));
                    ((MyLocation) iface).setAltitude(Double.valueOf(cur.getString(cur.getColumnIndex("ALTITUDE"))));
                    ((MyLocation) iface).setAccuracy(Float.valueOf(cur.getString(cur.getColumnIndex("LOC_ACCURACY"))));
                    ((MyLocation) iface).setLocPointNo(cur.getString(cur.getColumnIndex("LOC_NO")));
                    ((MyLocation) iface).setCreateDate(cur.getString(cur.getColumnIndex("CREATE_DATE")));
                    ((MyLocation) iface).setIsActive(cur.getString(cur.getColumnIndex("ISACTIVE")));
                    ((MyLocation) iface).setRefId(cur.getString(cur.getColumnIndex("SURV_ID")));
                    diseasesList.add(iface);
                } else if (flag.equalsIgnoreCase("15")) {
                    iface = new ImgEntity();
                    ((ImgEntity) iface).setId(cur.getString(cur.getColumnIndex("ID")));
                    ((ImgEntity) iface).setName(cur.getString(cur.getColumnIndex("NAME")));
                    ((ImgEntity) iface).setPath(cur.getString(cur.getColumnIndex("PATH")));
                    ((ImgEntity) iface).setPathUrl(cur.getString(cur.getColumnIndex("PATH_URL")));
                    ((ImgEntity) iface).setImgBytes(cur.getString(cur.getColumnIndex("NAME")));
                    ((ImgEntity) iface).setCreateDate(cur.getString(cur.getColumnIndex("CREATE_DATE")));
                    ((ImgEntity) iface).setIsActive(cur.getString(cur.getColumnIndex("ISACTIVE")));
                    ((ImgEntity) iface).setRefId(cur.getString(cur.getColumnIndex("SURV_ID")));
                    diseasesList.add(iface);
                }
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
     * Turns each property name into a getter call on obj's runtime class by capitalising its first
     * letter. Example: CENSUS_DISTRICTID calls getCENSUS_DISTRICTID(), and state_Id calls
     * getState_Id(). The value is stored under the original name as its toString text, or as null.
     * getDeclaredMethod finds only getters declared on that class, not inherited ones. A missing
     * getter ends the loop, and the columns gathered before it are returned.
     */
    public ContentValues getContentValues(final Object obj, ArrayList<String> propsName) {

        ContentValues values = null;
        try {
            Class<?> clazz = obj.getClass();

            values = new ContentValues();

            // read each property through its getter
            for (String methodName : propsName) {


                String methodN = methodName.substring(0, 1).toUpperCase() + methodName.substring(1);
                // A name such as this$0 becomes This$0 here and is skipped, because an inner
                // class's outer link has no getter.
                if (!methodN.contains("This$")) {
                    Method method = clazz.getDeclaredMethod("get" + methodN);
                    // A getter that returns null stores a null in that column.
                    Object result = method.invoke(obj);
                    String value = result == null ? null : result.toString();
                    values.put(methodName, value);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return values;

    }

    /**
     * Copies getter values into columns like the other overload, but looks the getters up on the
     * class named by className, so iface must be an instance of that class for invoke to work. A
     * class name that cannot be found returns null. A getter that fails ends the loop and returns
     * the partial values. There is no This$ filter here.
     */
    public ContentValues getContentValues(final Iface iface, String className, ArrayList<String> propsName) {

        ContentValues values = null;
        try {
            Class<?> classRef = Class.forName(className);

            values = new ContentValues();

            for (String methodName : propsName) {
                String methodN = methodName.substring(0, 1).toUpperCase() + methodName.substring(1);

                Method method = classRef.getDeclaredMethod("get" + methodN);
                Object result = method.invoke(iface);
                String value = result == null ? null : result.toString();
                values.put(methodName, value);


            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return values;

    }

    // INSERT SUVERILLANCE RECORED
    public ContentValues getContentValuesByTableName(final Iface iface, String tableName) {

        // Maps the SurveyMISInfoGET types to the fixed SURVEILLANCE column names for flags 11 to
        // 15; the tableName parameter holds a flag, not a table name. An object of the wrong type
        // fails its cast, which is caught here, so an empty ContentValues is returned.
        ContentValues values = null;
        try {
            values = new ContentValues();


            if (tableName.equalsIgnoreCase("11")) {
                SurveyMISInfoGET info = (SurveyMISInfoGET) iface;
                values.put("ID", info.getID());
                values.put("DISTRICT_ID", info.getDISTRICT_ID());
                values.put("BLOCK_ID", info.getBLOCK_ID());
                values.put("CLUSTER_ID", info.getCLUSTER_ID());
                values.put("FARMER_ID", info.getFARMER_ID());
                values.put("FARMER_NAME", info.getFARMER_NAME());
                values.put("DATE_VISIT", info.getDATE_VISIT());
                values.put("STATUS", info.getSTATUS());
                values.put("CREATED_BY", info.getCREATED_BY());
                values.put("ISACTIVE", info.getISACTIVE());
                values.put("CREATE_DATE", info.getCREATE_DATE());
                values.put("FORWADED_TO", info.getFORWADED_TO());
                values.put("FORWADED_BY", info.getFORWADED_BY());
                // Column names here must match those read back in getTableObjList, for example
                // FORWADED_TO, or a stored value will not reach its setter.
                values.put("WORKFLOW_ID", info.getWORKFLOW_ID());
            } else if (tableName.equalsIgnoreCase("12")) {
                SurveyMISInfoGET.DiseaseDetail info = (SurveyMISInfoGET.DiseaseDetail) iface;
                values.put("ID", info.getID());
                values.put("NAME", info.getNAME());
                values.put("DESC_DTL", info.getDESC_DTL());
                values.put("ADVISORY", info.getADVISORY());
                values.put("SEVERITY", info.getSEVERITY());
                values.put("TYPE", info.getTYPE());
                values.put("CROP_ID", info.getCROP_ID());
                values.put("ISACTIVE", info.getISACTIVE());
                values.put("CREATE_DATE", info.getCREATE_DATE());
                values.put("SURV_ID", info.getSURV_ID());
            } else if (tableName.equalsIgnoreCase("13")) {
                SurveyMISInfoGET.PestDetail info = (SurveyMISInfoGET.PestDetail) iface;
                values.put("ID", info.getID());
                values.put("NAME", info.getNAME());
                values.put("DESC_DTL", info.getDESC_DTL());
                values.put("ADVISORY", info.getADVISORY());
                values.put("INTENSITY", info.getINTENSITY());
                values.put("TYPE", info.getTYPE());
                values.put("CROP_ID", info.getCROP_ID());
                values.put("ISACTIVE", info.getISACTIVE());
                values.put("CREATE_DATE", info.getCREATE_DATE());
                values.put("SURV_ID", info.getSURV_ID());
            } else if (tableName.equalsIgnoreCase("14")) {
                SurveyMISInfoGET.MyLocation info = (SurveyMISInfoGET.MyLocation) iface;
                values.put("ID", info.getID());
                values.put("LATITUDE", info.getLATITUDE());
                values.put("LONGITUDE", info.getLONGITUDE());
                values.put("ALTITUDE", info.getALTITUDE());
                values.put("LOC_ACCURACY", info.getLOC_ACCURACY());
                values.put("LOC_NO", info.getLOC_NO());
                values.put("ISACTIVE", info.getISACTIVE());
                values.put("CREATE_DATE", info.getCREATE_DATE());
                values.put("SURV_ID", info.getSURV_ID());
            } else if (tableName.equalsIgnoreCase("15")) {
                // Image rows store only name, path and URL; no image content is written.
                SurveyMISInfoGET.ImgEntity info = (SurveyMISInfoGET.ImgEntity) iface;
                values.put("ID", info.getID());
                values.put("NAME", info.getNAME());
                values.put("PATH", info.getPATH());
                values.put("PATH_URL", info.getPATH_URL());
                values.put("ISACTIVE", info.getISACTIVE());
                values.put("CREATE_DATE", info.getCREATE_DATE());
                values.put("SURV_ID", info.getSURV_ID());

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return values;

    }

    // INSERT SUVERILLANCE RECORED
    public ContentValues getContentValuesByTableName1(final Iface iface, String tableName) {

        // Uses the same column names as getContentValuesByTableName, but reads them from the
        // app-side types that getTableObjList builds. So a record read from SQLite maps back onto
        // identical columns: DiseaseDetail's refId goes to SURV_ID, and pestIntensity goes to
        // INTENSITY.
        ContentValues values = null;
        try {
            values = new ContentValues();


            if (tableName.equalsIgnoreCase("11")) {
                SurveyMISInfo info = (SurveyMISInfo) iface;
                values.put("ID", info.getId());
                values.put("DISTRICT_ID", info.getDistrictId());
                values.put("BLOCK_ID", info.getBlockId());
                values.put("CLUSTER_ID", info.getClusterId());
                values.put("FARMER_ID", info.getFarmerId());
                values.put("FARMER_NAME", info.getFarmerName());
                values.put("DATE_VISIT", info.getDateofVisit());
                values.put("STATUS", info.getStatus());
                values.put("CREATED_BY", info.getCreatedBy());
                values.put("ISACTIVE", info.getIsActive());
                values.put("CREATE_DATE", info.getCreateDate());
                values.put("FORWADED_TO", info.getForwaded_to());
                values.put("FORWADED_BY", info.getForwaded_by());
                values.put("WORKFLOW_ID", info.getWorkflow_id());
            } else if (tableName.equalsIgnoreCase("12")) {
                SurveyMISInfo.DiseaseDetail info = (SurveyMISInfo.DiseaseDetail) iface;
                values.put("ID", info.getId());
                values.put("NAME", info.getDiseaseName());
                values.put("DESC_DTL", info.getDescription());
                values.put("ADVISORY", info.getAdvisory());
                values.put("SEVERITY", info.getSeverity());
                values.put("TYPE", info.getType());
                values.put("CROP_ID", info.getCropId());
                values.put("ISACTIVE", info.getIsActive());
                values.put("CREATE_DATE", info.getCreateDate());
                values.put("SURV_ID", info.getRefId());
            } else if (tableName.equalsIgnoreCase("13")) {
                SurveyMISInfo.PestDetail info = (SurveyMISInfo.PestDetail) iface;
                values.put("ID", info.getId());
                values.put("NAME", info.getPestName());
                values.put("DESC_DTL", info.getDescription());
                values.put("ADVISORY", info.getAdvisory());
                values.put("INTENSITY", info.getPestIntensity());
                values.put("TYPE", info.getType());
                values.put("CROP_ID", info.getCropId());
                values.put("ISACTIVE", info.getIsActive());
                values.put("CREATE_DATE", info.getCreateDate());
                values.put("SURV_ID", info.getRefId());
            } else if (tableName.equalsIgnoreCase("14")) {
                MyLocation info = (MyLocation) iface;
                values.put("ID", info.getId());
                values.put("LATITUDE", Double.valueOf(info.getLatitude()));
                values.put("LONGITUDE", Double.valueOf(info.getLongitude()));
                values.put("ALTITUDE", Double.valueOf(info.getAltitude()));
                values.put("LOC_ACCURACY", Float.valueOf(info.getAccuracy()));
                values.put("LOC_NO", info.getLocPointNo());
                values.put("ISACTIVE", info.getIsActive());
                values.put("CREATE_DATE", info.getCreateDate());
                values.put("SURV_ID", info.getRefId());
            } else if (tableName.equalsIgnoreCase("15")) {
                ImgEntity info = (ImgEntity) iface;
                values.put("ID", info.getId());
                values.put("NAME", info.getName());
                values.put("PATH", info.getPath());
                values.put("PATH_URL", info.getPathUrl());
                values.put("ISACTIVE", info.getIsActive());
                values.put("CREATE_DATE", info.getCreateDate());
                values.put("SURV_ID", info.getRefId());

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return values;

    }

    //MASTER DATA BY QUERY PRAMS
    public ArrayList<Entity> getMstDataByQueryPrams(String id, String tableFlag, String isSingle, String[] whereValue) {

        // Each row becomes an Entity made from three columns chosen per table. For example, a
        // BLOCK row gives (CENSUS_BLOCKID, DISPLAY_TEXT, DISTRICTCODE) and a CLUSTER row gives
        // (CLUSTER_ID, CLUSTER_NAME, DESCRIPTION).
        ArrayList<Entity> diseasesList = new ArrayList<Entity>();
        SQLiteDatabase db = null;
        Cursor cur = null;

        try {
            db = this.getReadableDatabase();


            String query = null;
            String[] param = null;

            // A non-blank isSingle lists the children of id by their parent column; for BLOCK that
            // means the blocks whose DISTRICTCODE equals id. Otherwise the row with this id is fetched.
            if (isSingle != null && isSingle.trim().length() > 0) {
                // In this branch only DIST, BLOCK, CLUSTER and CROP have queries. TEHSIL, PANCH
                // and VILLAGE are matched only in the by-id branch.
                param = new String[]{id};
                if (tableFlag.equalsIgnoreCase("DIST")) {
                    query = "select * from MST_DIST where STATE_ID=?";
                } else if (tableFlag.equalsIgnoreCase("BLOCK")) {
                    query = "select * from MST_BLOCK where DISTRICTCODE=?";
                } else if (tableFlag.equalsIgnoreCase("CLUSTER")) {
                    query = "select * from MST_CLUSTER where Block_Id=?";
                } else if (tableFlag.equalsIgnoreCase("CROP")) {
                    query = "select * from MST_CROP where Season=?";
                }
            } else {
                // By-id lookups also require ACTIVE to equal the text "True". SQLite compares text
                // case-sensitively by default, so "TRUE" or "true" would not match.
                param = new String[]{id, "True"};
                if (tableFlag.equalsIgnoreCase("DIST")) {
                    query = "select * from MST_DIST where ID=? and ACTIVE=?";
                } else if (tableFlag.equalsIgnoreCase("BLOCK")) {
                    query = "select * from MST_BLOCK where ID=? and ACTIVE=?";
                } else if (tableFlag.equalsIgnoreCase("TEHSIL")) {
                    query = "select * from MST_TEHSIL where ID=? and ACTIVE=?";
                } else if (tableFlag.equalsIgnoreCase("PANCH")) {
                    query = "select * from MST_PANCH where ID=? and ACTIVE=?";
                } else if (tableFlag.equalsIgnoreCase("VILLAGE")) {
                    query = "select * from MST_VILLAGE where ID=? and ACTIVE=?";
                } else if (tableFlag.equalsIgnoreCase("CLUSTER")) {
                    query = "select * from MST_CLUSTER where CLUSTER_ID =? and ACTIVE=?";
                } else if (tableFlag.equalsIgnoreCase("CROP")) {
                    query = "select * from MST_CROP where ID=? and ACTIVE=?";
                }
            }

            // Any exception in this method is logged. The caller gets whatever rows were read,
            // possibly none.
            cur = db.rawQuery(query, param);

            int cnt = cur.getCount();

            while (cur.moveToNext()) {
                Entity disease = new Entity();

                if (tableFlag.equalsIgnoreCase("DIST")) {
                    // getColumnIndex returns -1 for a column the table lacks, and getString(-1)
                    // throws, so each named column must exist or reading stops with the rows built
                    // so far.
                    disease = new Entity((cur.getString(cur.getColumnIndex("CENSUS_DISTRICTID"))),
                            (cur.getString(cur.getColumnIndex("DISPLAY_TEXT"))), (cur.getString(cur.getColumnIndex("STATE_ID"))));

                } else if (tableFlag.equalsIgnoreCase("BLOCK")) {
                    disease = new Entity((cur.getString(cur.getColumnIndex("CENSUS_BLOCKID"))),
                            (cur.getString(cur.getColumnIndex("DISPLAY_TEXT"))), (cur.getString(cur.getColumnIndex("DISTRICTCODE"))));

                } else if (tableFlag.equalsIgnoreCase("TEHSIL")) {
                    disease = new Entity((cur.getString(cur.getColumnIndex("CENSUS_TEHSILID"))),
                            (cur.getString(cur.getColumnIndex("DISPLAY_TEXT"))), (cur.getString(cur.getColumnIndex("CENCUS_BLOCKID"))));

                } else if (tableFlag.equalsIgnoreCase("PANCH")) {
                    disease = new Entity((cur.getString(cur.getColumnIndex("CENSUS_PANCHAYATID"))),
                            (cur.getString(cur.getColumnIndex("NAME"))), (cur.getString(cur.getColumnIndex("BLOCKCODE"))));

                } else if (tableFlag.equalsIgnoreCase("VILLAGE")) {
                    disease = new Entity((cur.getString(cur.getColumnIndex("CENSUS_VILLAGEID"))),
                            (cur.getString(cur.getColumnIndex("DISPLAY_TEXT"))), (cur.getString(cur.getColumnIndex("PANCHAYATCODE"))));
                } else if (tableFlag.equalsIgnoreCase("CLUSTER")) {
                    disease = new Entity((cur.getString(cur.getColumnIndex("CLUSTER_ID"))),
                            (cur.getString(cur.getColumnIndex("CLUSTER_NAME"))), (cur.getString(cur.getColumnIndex("DESCRIPTION"))));

                } else if (tableFlag.equalsIgnoreCase("CROP")) {
                    disease = new Entity((cur.getString(cur.getColumnIndex("ID"))),
                            (cur.getString(cur.getColumnIndex("PLANT_KIND_NAME"))),
                            (cur.getString(cur.getColumnIndex("BLOCK_ID"))));

                }

                diseasesList.add(disease);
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

    // MASTER INSERT
    public long insertMstData(List<Entity> result, String state_Id, String disId, String flag) {

        // Writes Entity lists into the four tables that onCreate makes, putting state_Id into the
        // flag's parent column: STATEID for DIST, DISTID for BLOCK, BLOCKID for CLUSTER and TYPE
        // for CROP. Example: saving a district list for state S gives rows (ID, NAME, DESCRIPTION,
        // S). Saving the same ID again updates that row in place.
        long c = -1;
        SQLiteDatabase db = null;

        try {

            db = this.getWritableDatabase();

            String tableName = "";


            for (final Entity entityMst : result) {

                ContentValues values = new ContentValues();

                if (flag.equalsIgnoreCase("DIST")) {
                    tableName = "DISTRICT";
                    values.put("ID", entityMst.getId());
                    values.put("NAME", entityMst.getName());
                    values.put("DESCRIPTION", entityMst.getDescription());
                    values.put("STATEID", state_Id);
                } else if (flag.equalsIgnoreCase("BLOCK")) {
                    tableName = "BLOCK";
                    values.put("ID", entityMst.getId());
                    values.put("NAME", entityMst.getName());
                    values.put("DESCRIPTION", entityMst.getDescription());
                    values.put("DISTID", state_Id);
                } else if (flag.equalsIgnoreCase("CLUSTER")) {
                    tableName = "CLUSTER";
                    values.put("ID", entityMst.getId());
                    values.put("NAME", entityMst.getName());
                    values.put("DESCRIPTION", entityMst.getDescription());
                    values.put("BLOCKID", state_Id);
                } else if (flag.equalsIgnoreCase("CROP")) {
                    tableName = "CROP";
                    values.put("ID", entityMst.getId());
                    values.put("NAME", entityMst.getName());
                    values.put("DESCRIPTION", entityMst.getDescription());
                    values.put("TYPE", state_Id);
                }

                // update the row if it exists, otherwise insert it
                String selection = "ID=?";
                String[] selectionArgs = {entityMst.getId()};

                // update returns how many rows matched ID. Zero leads to the insert, so each ID is
                // written once per table when it is saved only through this method.
                c = db.update(tableName, values, selection, selectionArgs);

                if (c <= 0) {
                    c = db.insert(tableName, null, values);
                }
            }
            db.close();

        } catch (Exception e) {
            e.printStackTrace();


        } finally {
            if (db != null && db.isOpen()) {
                db.close();
            }
        }


        return c;

    }

    // MASTER DATA
    public ArrayList<Entity> getMstData(String id1, String id2, String flag) {

        // Reads an MST_ table into the flag's EntityMaster inner-class object by field reflection,
        // then copies its id, name and description into a new Entity for each row. id1 selects
        // children by their parent column, for example BLOCK rows by DISTRICTCODE. id2 selects
        // rows by their own id. If neither is non-blank, iface stays null, the call throws and an
        // empty list is returned.
        ArrayList<Entity> diseasesList = new ArrayList<Entity>();
        SQLiteDatabase db = null;
        Cursor cur = null;

        try {

            db = this.getReadableDatabase();
            Iface iface = null;

            String query = null;
            String[] param = null;

            if (id1 != null && id1.trim().length() > 0) {
                param = new String[]{id1};
                if (flag.equalsIgnoreCase("DIST")) {
                    query = "select * from " + getTableNameByFlag(flag) + " where STATE_ID=?";
                    iface = new EntityMaster().new District();
                } else if (flag.equalsIgnoreCase("BLOCK")) {
                    query = "select * from " + getTableNameByFlag(flag) + " where DISTRICTCODE=?";
                    iface = new EntityMaster().new Block();
                } else if (flag.equalsIgnoreCase("TEHSIL")) {
                    query = "select * from " + getTableNameByFlag(flag) + " where Cencus_Blockid=?";
                    iface = new EntityMaster().new Tehsil();
                } else if (flag.equalsIgnoreCase("PANCH")) {
                    query = "select * from " + getTableNameByFlag(flag) + " where BLOCKCODE =?";
                    iface = new EntityMaster().new Panchayat();
                } else if (flag.equalsIgnoreCase("VILLAGE")) {
                    query = "select * from " + getTableNameByFlag(flag) + " where PANCHAYATCODE =?";
                    iface = new EntityMaster().new Village();
                } else if (flag.equalsIgnoreCase("CLUSTER")) {
                    query = "select * from " + getTableNameByFlag(flag) + " where Block_Id=?";
                    iface = new EntityMaster().new Cluster();
                } else if (flag.equalsIgnoreCase("CROP")) {
                    query = "select * from " + getTableNameByFlag(flag) + " where Season=?";
                    iface = new EntityMaster().new Crop();
                }
            }

            // This block runs after the id1 block and overwrites query, param and iface, so when
            // both ids are given the lookup by id2 wins.
            if (id2 != null && id2.trim().length() > 0) {
                param = new String[]{id2};

                if (flag.equalsIgnoreCase("DIST")) {
                    query = "select * from " + getTableNameByFlag(flag) + " where CENSUS_DISTRICTID=?";
                    iface = new EntityMaster().new District();
                } else if (flag.equalsIgnoreCase("BLOCK")) {
                    query = "select * from " + getTableNameByFlag(flag) + " where CENSUS_BLOCKID=?";
                    iface = new EntityMaster().new Block();
                } else if (flag.equalsIgnoreCase("TEHSIL")) {
                    query = "select * from " + getTableNameByFlag(flag) + " where CENSUS_TEHSILID=?";
                    iface = new EntityMaster().new Tehsil();
                } else if (flag.equalsIgnoreCase("PANCH")) {
                    query = "select * from " + getTableNameByFlag(flag) + " where CENSUS_PANCHAYATID =?";
                    iface = new EntityMaster().new Panchayat();
                } else if (flag.equalsIgnoreCase("VILLAGE")) {
                    query = "select * from " + getTableNameByFlag(flag) + " where CENSUS_VILLAGEID =?";
                    iface = new EntityMaster().new Village();
                } else if (flag.equalsIgnoreCase("CLUSTER")) {
                    query = "select * from " + getTableNameByFlag(flag) + " where Cluster_id =?";
                    iface = new EntityMaster().new Cluster();
                } else if (flag.equalsIgnoreCase("CROP")) {
                    query = "select * from " + getTableNameByFlag(flag) + " where Id=?";
                    iface = new EntityMaster().new Crop();
                }
            }


            cur = db.rawQuery(query, param);

            int cnt = cur.getCount();
            String[] colNames = cur.getColumnNames();

            // Reflection targets the single EntityMaster inner-class instance chosen above, and
            // the same object receives every row.
            Class c = iface.getClass();

            while (cur.moveToNext()) {

                // the same master object is refilled for every row
                for (String col : colNames) {
                    String val = cur.getString(cur.getColumnIndex(col));

                    // Each column name must match a declared field of that class exactly,
                    // including case. Because every column is written for every row, a NULL column
                    // resets its field to null instead of keeping the previous row's value.
                    Field field = c.getDeclaredField(col);
                    field.setAccessible(true);
                    field.set(iface, val);
                    field.setAccessible(false);

                }
                String id = null, name = null, desc = null;


                if (flag.equalsIgnoreCase("DIST")) {

                    EntityMaster.District obj = ((EntityMaster.District) iface);
                    id = obj.getCENSUS_DISTRICTID();
                    name = obj.getDISPLAY_TEXT();
                    desc = obj.getSTATE_ID();
                } else if (flag.equalsIgnoreCase("BLOCK")) {
                    EntityMaster.Block obj = ((EntityMaster.Block) iface);
                    id = obj.getCENSUS_BLOCKID();
                    name = obj.getDISPLAY_TEXT();
                    desc = obj.getDISTRICTCODE();
                } else if (flag.equalsIgnoreCase("PANCH")) {
                    EntityMaster.Panchayat obj = ((EntityMaster.Panchayat) iface);
                    id = obj.getCENSUS_PANCHAYATID();
                    name = obj.getNAME();
                    desc = obj.getBLOCKCODE();
                } else if (flag.equalsIgnoreCase("TEHSIL")) {
                    EntityMaster.Tehsil obj = ((EntityMaster.Tehsil) iface);
                    id = obj.getCENSUS_TEHSILID();
                    name = obj.getDISPLAY_TEXT();
                    desc = obj.getCencus_Blockid();
                } else if (flag.equalsIgnoreCase("VILLAGE")) {
                    EntityMaster.Village obj = ((EntityMaster.Village) iface);
                    id = obj.getCENSUS_VILLAGEID();
                    name = obj.getDISPLAY_TEXT();
                    desc = obj.getPANCHAYATCODE();
                } else if (flag.equalsIgnoreCase("CLUSTER")) {
                    EntityMaster.Cluster obj = ((EntityMaster.Cluster) iface);
                    id = obj.getCluster_id();
                    name = obj.getCluster_Name();
                    desc = obj.getBlock_Id();
                } else if (flag.equalsIgnoreCase("CROP")) {
                    EntityMaster.Crop obj = ((EntityMaster.Crop) iface);
                    id = obj.getId();
                    name = obj.getPlant_Kind_Name();
                    desc = obj.getSeason();
                }

                // Rows with a null id or name are dropped. The description may be null.
                if (id != null && name != null) {
                    final Entity disease = new Entity();

                    disease.setId(id);
                    disease.setName(name);
                    disease.setDescription(desc);

                    diseasesList.add(disease);
                }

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
     * Same id1/id2 rule as getMstData, with id2 taking priority, but it reads the four onCreate
     * tables filled by insertMstData and maps ID, NAME and DESCRIPTION directly. Rows with a null
     * name are kept, and the parent column is not returned.
     */
    public ArrayList<Entity> getMstData11(String id1, String id2, String flag) {

        ArrayList<Entity> diseasesList = new ArrayList<Entity>();
        SQLiteDatabase db = null;
        Cursor cur = null;

        try {

            db = this.getReadableDatabase();

            String query = null;
            String[] param = null;

            if (id1 != null && id1.trim().length() > 0) {
                param = new String[]{id1};
                if (flag.equalsIgnoreCase("DIST")) {
                    query = "select * from DISTRICT where STATEID=?";
                } else if (flag.equalsIgnoreCase("BLOCK")) {
                    query = "select * from BLOCK where DISTID=?";
                } else if (flag.equalsIgnoreCase("CLUSTER")) {
                    query = "select * from CLUSTER where BLOCKID=?";
                } else if (flag.equalsIgnoreCase("CROP")) {
                    query = "select * from CROP where TYPE=?";
                }
            }

            if (id2 != null && id2.trim().length() > 0) {
                param = new String[]{id2};

                if (flag.equalsIgnoreCase("DIST")) {
                    query = "select * from DISTRICT where ID=?";
                } else if (flag.equalsIgnoreCase("BLOCK")) {
                    query = "select * from BLOCK where ID=?";
                } else if (flag.equalsIgnoreCase("CLUSTER")) {
                    query = "select * from CLUSTER where ID =?";
                } else if (flag.equalsIgnoreCase("CROP")) {
                    query = "select * from CROP where ID=?";
                }
            }


            // With both ids blank, query is still null when it reaches rawQuery; any exception
            // from that call is printed and the empty list is returned.
            cur = db.rawQuery(query, param);

            int cnt = cur.getCount();

            while (cur.moveToNext()) {
                Entity disease = new Entity();
                disease.setId(cur.getString(cur.getColumnIndex("ID")));
                disease.setName(cur.getString(cur.getColumnIndex("NAME")));
                disease.setDescription(cur.getString(cur.getColumnIndex("DESCRIPTION")));

                diseasesList.add(disease);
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
     * Counts rows in the flag's table with DatabaseUtils.queryNumEntries. selection is a WHERE
     * clause without the keyword, and selectionArgs fill its ? marks. A table that does not exist
     * makes the count throw, and 0 is returned.
     */
    public long getRowCount(String flag, String selection, String[] selectionArgs, boolean isAll) {
        SQLiteDatabase db = null;
        long count = 0;

        try {

            db = this.getReadableDatabase();

            String tableName = getTableNameByFlag(flag);

            if (isAll) {
                count = DatabaseUtils.queryNumEntries(db, tableName);
            } else {
                count = DatabaseUtils.queryNumEntries(db, tableName, selection, selectionArgs);
            }


            db.close();

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (db != null && db.isOpen()) {
                db.close();
            }
        }

        return count;

    }

    public String getCurrentDate() {
        // Formats the current time in the default time zone and locale as day, abbreviated month
        // name, year, 12-hour time and AM/PM marker, so the month text follows the device
        // language. A new formatter per call means concurrent calls never share SimpleDateFormat's
        // mutable state.
        DateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");
        long milliSeconds = System.currentTimeMillis();
        return formatter.format(milliSeconds);

    }

    public String getCurrentDateStr() {
        // Date only, year first, with zero-padded month and day, so these strings sort in date
        // order when compared as text.
        DateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
        long milliSeconds = System.currentTimeMillis();
        return formatter.format(milliSeconds);

    }
}
