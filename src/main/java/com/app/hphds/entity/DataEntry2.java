/*
 * Seeds the app's local database with a fixed apple-disease catalogue: six crops, eight problems,
 * one symptom text and one remedy text per problem, thirty images, and the join rows that tie them
 * together. The constructor reads the CROP row count through DBHelper. Only when that count is
 * zero does it call the insert methods, in an order where every map is written after the rows it
 * names by id. Each insert method fills an ArrayList of entity objects with string ids and hands
 * the whole list to one DBHelper batch call. The chemical list and the remedy-chemical list are
 * built but never passed to DBHelper.
 */
package com.app.hphds.entity;

import android.content.Context;
import android.widget.Toast;

import com.app.hphds.web.DBHelper;

import java.util.ArrayList;

/**
 * Holds no fields, and all of its work happens during construction. Its public insert methods can
 * also be called on their own; each writes one table through a fresh DBHelper. The methods make no
 * check of their own for rows that already exist, so what happens on a repeated id is decided
 * inside DBHelper.
 */
public class DataEntry2 {
    /**
     * Needs a Context that DBHelper can open the database with and that Toast can show on. Because
     * seeding shows toasts, it has to run on a thread that Toast.makeText accepts, such as the
     * main thread. All steps run synchronously, so the caller waits until every batch has been
     * handed to DBHelper.
     */
    public DataEntry2(Context context){
        // This helper serves only the count check; each insert method below builds its own
        // DBHelper from the same Context.
        DBHelper dbHelper = new DBHelper(context);
        // The count is the whole guard. On a fresh install it is 0 and all ten steps run. Once
        // crop rows exist, for example 6 after a first seeding, no table is touched again, even if
        // a later step of that first run stopped after the crops were written.
        int cropCount = dbHelper.getDataRecordCount("CROP");
        // Seed the tables only when the database has no crops yet
        if(cropCount == 0) {

        	// Crops go first because their count is the guard above. The problems, symptoms,
        	// remedies and images written next are the rows the map steps refer to by id.
        	insertCropData(context);
        	insertProbData(context);
        	insertSymptomData(context);
        	insertRemedyData(context);
        	// Runs after insertProbData and insertRemedyData, so the problem ids and remedy ids 1
        	// to 8 that it pairs have already been written.
        	insertRemedyProbMapData(context);
        	// These two calls leave every table as it was, so their place in the order has no
        	// effect on the rows the other steps write.
        	insertChemicalItemData(context);
        	insertRemedyChemMapData(context);
            // Placed after insertSymptomData, whose symptom ids 1 to 8 it pairs with problem ids 1
            // to 8.
            insertSymptomProbMapData(context);
            // Image rows come before insertProbImageMapData, which names image ids 1 to 30
            // together with problem and crop ids from the earlier steps.
            insertImgData(context);
            insertProbImageMapData(context);
        }
    }

    /**
     * Builds six Crop objects with ids "1" to "6" and passes them to insertCrops in one call. The
     * image map names crop "1" in every row, so that id must stay on the first entry.
     */
    public void insertCropData(Context context){
        ArrayList<Crop> lst = new ArrayList<Crop>();
        Crop crop;

        // A new Crop is created before every entry. Reusing one object would add the same instance
        // six times, and every list slot would show the last values set.
        crop = new Crop();
        crop.setId("1");
        crop.setName("Apple");
        // Descriptions are set to empty strings rather than left unset.
        crop.setDescription("");
        lst.add(crop);

        crop = new Crop();
        crop.setId("2");
        crop.setName("Cherry");
        crop.setDescription("");
        lst.add(crop);

        crop = new Crop();
        crop.setId("3");
        crop.setName("Grapes");
        crop.setDescription("");
        lst.add(crop);

        crop = new Crop();
        crop.setId("4");
        crop.setName("Walnut");
        crop.setDescription("");
        lst.add(crop);

        crop = new Crop();
        crop.setId("5");
        crop.setName("Pear");
        crop.setDescription("");
        lst.add(crop);

        crop = new Crop();
        crop.setId("6");
        crop.setName("Almond");
        crop.setDescription("");
        lst.add(crop);

	    // A separate helper for this step; the list is handed over whole, so DBHelper decides how
	    // the six rows are written.
	    DBHelper dbHelper = new DBHelper(context);
	    dbHelper.insertCrops(lst);

        // Reads the crop list back after the insert. On a first seeding where all rows went in, it
        // shows 6. show() queues the toast and returns without waiting for it to appear.
        Toast t = Toast.makeText(context, "Prob: " + dbHelper.getCrops().size(), Toast.LENGTH_SHORT);
        t.show();

    }

    /**
     * Builds the eight problem rows with ids "1" to "8". These ids are the probId values used by
     * all three map steps, so renumbering here would detach symptoms, remedies and images from
     * their problems.
     */
    public void insertProbData(Context context){
        ArrayList<Problem> lst = new ArrayList<Problem>();
        // The variable is named crop but holds a Problem; it is reassigned to a new object for
        // every entry.
        Problem crop;

        crop = new Problem();
        // Ids are passed as strings, and the maps refer back to them with the same string values,
        // e.g. probId "1" for this row.
        crop.setId("1");
        crop.setName("Apple Scab");
        // The \n escapes and the string concatenation join several lines into one description
        // value that keeps its line breaks.
        crop.setDescription("Most destructive,  First reported in India 1930 on native cv. Ambri in Kashmir valley, 1977 in Manali area of Himachal Pradesh\n" +
                "Epidemics- 1973 in Kashmir (Loss of 54 lakh in a season). 1983, 1996 in Himachal Pradesh (loss of 15 million in 1983, 18.2-21.0 million in 1996) . Present status: Confined 4 locations.");
        lst.add(crop);

        crop = new Problem();
        crop.setId("2");
        crop.setName("Premature leaf fall");
        crop.setDescription("C.O. \u2013 Marssonina coronaria (Ell. & J.J. Davis) J.J. Davis \n" +
                "In H.P.- leaf shedding in mid-season since 1994 and thereafter occurring in moderate to severe form every year.\n" +
                "All commercial Delicious cultivars are susceptible\n" +
                "Infected almost all o the apple orchards in the state\n" +
                "Speaker was awarded for conducting pioneer Research work on identification and management of the disease");
        lst.add(crop);

        crop = new Problem();
        crop.setId("3");
        crop.setName("Powdery Mildew");
        crop.setDescription("RH - >90 per cent\n" +
                "Temperature 19-22 oC\n" +
                "Dry weather conditions for rapid disease development");
        lst.add(crop);

        crop = new Problem();
        crop.setId("4");
        crop.setName("Pink Canker");
        crop.setDescription("Status: Severe");
        lst.add(crop);

        crop = new Problem();
        crop.setId("5");
        crop.setName("Cryptosporiopsis Canker");
        crop.setDescription("Status : Moderate to severe\n" +
                "First reported from India by the speaker during 2002 and occurring from moderate to severe form in apple orchards of HP(ITCC No. 5341.02).");
        lst.add(crop);

        crop = new Problem();
        crop.setId("6");
        crop.setName("Core Rot");
        crop.setDescription("Status : Moderate to severe after 2005");
        lst.add(crop);

        crop = new Problem();
        crop.setId("7");
        crop.setName("Leaf Spots");
        crop.setDescription("Status :  moderate \nCaused by Mycosphaerella pyri, Alternaria mali, A. alternata, Coniothyrium pyricum, Phyllosticta solitaria and  Botryospharea quercum");
        lst.add(crop);

        crop = new Problem();
        crop.setId("8");
        crop.setName("Fly Speck and sooty blotch");
        crop.setDescription("Status: light to moderate");
        lst.add(crop);


        // insertDiseases is the call that writes the Problem list, and it is the only place in
        // this class where problems are stored.
        DBHelper dbHelper = new DBHelper(context);
        dbHelper.insertDiseases(lst);

        // The count shown comes from getCrops, which this step does not change, so it matches the
        // number from the crop step's toast.
        Toast t = Toast.makeText(context, "Prob: " + dbHelper.getCrops().size(), Toast.LENGTH_SHORT);
        t.show();
    }


    /**
     * Writes eight remedy texts with ids "1" to "8", one per problem. The link to a problem lives
     * only in insertRemedyProbMapData, which pairs remedy n with problem n; the disease labels
     * above each entry are not stored.
     */
    public void insertRemedyData(Context context) {
        ArrayList<Remedy> lst = new ArrayList<Remedy>();
        Remedy crop;

        //Apple Scab
        crop = new Remedy();
        crop.setId("1");
        // Remedies carry their content in the description, and every name here is an empty string.
        crop.setName("");
        crop.setDescription("Interrupting pathogen life cycle (Collection and destroy of leaves, Urea, BCAs)\n" +
                "Protection against primary and secondary infection.\n" +
                "Monitored control Programme.\n" +
                "Resistant cultivars: Prima, Priscilla, Macfree, Sir Prize, Florina, Gavin, Liberty, Jonafree, Coop 12, Redfree");
        lst.add(crop);

        //Premature Leaf fall
        crop = new Remedy();
        crop.setId("2");
        crop.setName("");
        crop.setDescription("Orchard sanitation to reduce primary inoculum, Urea spray\n" +
                "Adequate pruning to ensure proper aeration\n" +
                "Proper use of fungicides at different stages of plant growth during the season \n" +
                "Monitored disease control (60-65 days after the leaf attain full size)\n" +
                "Resistant cultivars: Tydeman\u2019s Early Worcester (19.26), Granny Smith (4.23) and Winter Delicious (2.14) showed field resistance.");
        lst.add(crop);

        //Powdery Mildew
        crop = new Remedy();
        crop.setId("3");
        crop.setName("");
        crop.setDescription("Removal of dormant shoot tip.\n" +
                "Use of fungicides \u2013 carbendazim, benomyl, triforine, hexaconazole or score, tridimefon, myclobutanil (4 sprays \u2013 at dormant, bud swell, petal fall and 20 days later).\n" +
                "Host resistance- Coop 32, Julia, Nobella, Sunrise, Rosana, Maharaja, Chunth, Golden Chinese and Crab cvs; Renekta, Dalgoe\n" +
                "Biological agents- Ampelomyces quisqualis, Cicnibolus cesatii, Coccinelid insects  (Halyzia hayzeri, Vibidea sp.)");
        lst.add(crop);

        //Pink Canker
        crop = new Remedy();
        crop.setId("4");
        crop.setName("");
        crop.setDescription("Removal and destruction of infected plant parts.\n" +
                "Dressing of canker with Chaubatia/ Bordeaux paint / cow dung paint/paste.  White paint + carbendazim is also quite effective and cheap. \n" +
                "Sprays of  fungicides (Carbendazim, captan and copper oxychloride) late dormancy and PH stage. \n" +
                "Trichoderma koningii, Bacillus subtilis for N. galligena, and T. viride for silver leaf canker, pink and smoky blight\n" +
                "An antibiotic AA120 and Fubiging (oily fluid of pine roots), berberine sulphate/chloride/ Iodide effective against Valsa canker.");
        lst.add(crop);

        //Cryptosporiopsis Canker
        crop = new Remedy();
        crop.setId("5");
        crop.setName("");
        // Remedy 5's description repeats remedy 4's text word for word. They are two separate
        // rows, so editing one leaves the other as it is.
        crop.setDescription("Removal and destruction of infected plant parts.\n" +
                "Dressing of canker with Chaubatia/ Bordeaux paint / cow dung paint/paste.  White paint + carbendazim is also quite effective and cheap. \n" +
                "Sprays of  fungicides (Carbendazim, captan and copper oxychloride) late dormancy and PH stage. \n" +
                "Trichoderma koningii, Bacillus subtilis for N. galligena, and T. viride for silver leaf canker, pink and smoky blight\n" +
                "An antibiotic AA120 and Fubiging (oily fluid of pine roots), berberine sulphate/chloride/ Iodide effective against Valsa canker.");
        lst.add(crop);


        //Core Rot
        crop = new Remedy();
        crop.setId("6");
        crop.setName("");
        crop.setDescription("Collect the fallen leaf, fruits and dried branches and destroy them\n" +
                "Spray fungicide score or propineb or hexaconazole + mancozeb or combiproduct of mancozeb and carbendazim ot metiram) at pink bud, petal fall stage and mancozeb or dodine or metiram  at pea to marble stage\n" +
                "Spray of cow urine decoction of Melia + walnut leaf gave more 85 per cent control\n" +
                "Follow all orchard management practices like sanitation, irrigation, fertilizer application etc.");
        lst.add(crop);

        //Leaf Spots
        crop = new Remedy();
        crop.setId("7");
        crop.setName("");
        crop.setDescription("Follow the spray schedule for scab, now premature defoliation disease.\n" +
                "In case of severe infection during rainy season , 2- 4 sprays of carbendazim (0.05%)+ mancozeb (0.25%) should be given 15-20 days interval\n" +
                "In case nursery spray of copper oxychloride/ Bordeaux mixture and HM combination gave excellent results.");
        lst.add(crop);

        //Fly Speck and sooty blotch
        crop = new Remedy();
        crop.setId("8");
        crop.setName("");
        crop.setDescription("Pre-harvest spray with captan/ ziram/ carbendazim/ flowin HT");
        lst.add(crop);

        // insertRemedies writes the whole list in one call through a helper created for this step.
        DBHelper dbHelper = new DBHelper(context);
        dbHelper.insertRemedies(lst);

        // Reads the PROBIMAGEMAP count. In the constructor's order, that table is only filled in
        // the last step, after this one.
        Toast.makeText(context, "PROBIMAGEMAP Count: " + dbHelper.getDataRecordCount("PROBIMAGEMAP"), Toast.LENGTH_SHORT).show();
    }


    /**
     * Writes eight symptom texts with ids "1" to "8". insertSymptomProbMapData pairs symptom n
     * with problem n, so an entry's id here decides which problem it describes.
     */
    public void insertSymptomData(Context context) {
        ArrayList<Symptom> lst = new ArrayList<Symptom>();
        Symptom crop;

        //Apple Scab
        crop = new Symptom();
        crop.setId("1");
        // Names stay empty; the text is in the description, which can hold several lines split by
        // \n.
        crop.setName("");
        crop.setDescription("Appears on leaves, petiole, blossom, fruits and pedicels\n" +
                "First appears on lower surface of the emerging leaves and later both sides are infected. Lesions are velvety brown to olive green\n" +
                "In sheet scab leaves are entirely covered with scab\n" +
                "On fruits lesions are rough, raised, brown and corky, may become deformed\n" +
                "Pin point, rough, black, circular lesion (0.1-4mm)in storage, which later invaded by fruit saprophytes cause rotting.");
        lst.add(crop);

        //Premature Leaf fall
        crop = new Symptom();
        crop.setId("2");
        crop.setName("");
        // The two consecutive "\n" pieces leave a blank line that separates the leaf section from
        // the fruit section inside one value.
        crop.setDescription("Symptoms on Leaves:\n" +
                "Lower leaves of the plant are attacked first.\n" +
                "Dark green spot becoming brown circular patches on upper surface of leaves becoming brown to dark brown\n" +
                "Small black acervuli on surface\n" +
                "Lesions coalesce to form patches with surrounding yellow areas\n" +
                "Finally leaf shedding in mid summer\n" +
                "\n" +
                "Symptoms on Fruits:\n" +
                "Clear dark brown,  circular, depressed spots on the surface of the fruits. \n" +
                "Later turn black containing small acervuli \n" +
                "educed fruit grade.\n" +
                "Excessive pre-harvest fruit drop.\n" +
                "Poor quality fruits. \n" +
                "Sprouting of flower buds  during Oct \u2013Nov.");
        lst.add(crop);

        //Powdery Mildew
        crop = new Symptom();
        crop.setId("3");
        crop.setName("");
        crop.setDescription("Dry weather conditions for rapid disease development");
        lst.add(crop);

        //Pink Canker
        crop = new Symptom();
        crop.setId("4");
        crop.setName("");
        crop.setDescription("Canker, twig/limb blight and die-back symptoms\n" +
                "The fungus exists in four forms- cob-web form, pustular form, necator stage and pink incrustation");
        lst.add(crop);

        //Cryptosporiopsis Canker
        crop = new Symptom();
        crop.setId("5");
        crop.setName("");
        crop.setDescription("First oozing of cell sap on the surface of branches. \n" +
                "Affected area become dark brown in colour forming circular lesion mostly around the lenticels.\n" +
                "The leaves of the affected branch became yellow and defoliated. \n" +
                "The affected branches dried, bark became papery and peeled off.\n" +
                "On fruits bull\u2019s eye rot symptoms appear after harvest or during storage");
        lst.add(crop);


        //Core Rot
        crop = new Symptom();
        crop.setId("6");
        crop.setName("");
        crop.setDescription("Excessive drops of diseased fruits.");
        lst.add(crop);

        //Leaf Spots
        crop = new Symptom();
        crop.setId("7");
        crop.setName("");
        crop.setDescription("Spots of different type and colour appear on apple leaves by the end of summer or beginning of rainy season. In case of severe infection turn yellow and fall prematurely.");
        lst.add(crop);

        //Fly Speck and sooty blotch
        crop = new Symptom();
        crop.setId("8");
        crop.setName("");
        crop.setDescription("Both the diseases appear as speck and sooty blemishes on the surface of fruit during rainy season\n" +
                "Lower fruit market and its acceptability");
        lst.add(crop);

        DBHelper dbHelper = new DBHelper(context);
        // The DBHelper method is spelled insertSymtoms; it receives the whole Symptom list.
        dbHelper.insertSymtoms(lst);

        // Same PROBIMAGEMAP count as in insertRemedyData. At this point in the constructor, this
        // class has not yet written that table.
        Toast.makeText(context, "PROBIMAGEMAP Count: " + dbHelper.getDataRecordCount("PROBIMAGEMAP"), Toast.LENGTH_SHORT).show();
    }

    /**
     * Links each remedy to a problem with eight rows where id, remedyId and probId are equal. For
     * example, row "3" joins remedy "3" to problem "3", so each problem has exactly one remedy
     * text.
     */
    public void insertRemedyProbMapData(Context context) {

        ArrayList<RemedyMap> lst = new ArrayList<RemedyMap>();
        RemedyMap crop = new RemedyMap();

        crop = new RemedyMap();
        // The row id is a separate key from the pair it holds; here it equals both ids.
        crop.setId("1");
        crop.setRemedyId("1");
        crop.setProbId("1");
        lst.add(crop);

        crop = new RemedyMap();
        crop.setId("2");
        crop.setRemedyId("2");
        crop.setProbId("2");
        lst.add(crop);

        crop = new RemedyMap();
        crop.setId("3");
        crop.setRemedyId("3");
        crop.setProbId("3");
        lst.add(crop);

        crop = new RemedyMap();
        crop.setId("4");
        crop.setRemedyId("4");
        crop.setProbId("4");
        lst.add(crop);

        crop = new RemedyMap();
        crop.setId("5");
        crop.setRemedyId("5");
        crop.setProbId("5");
        lst.add(crop);

        crop = new RemedyMap();
        crop.setId("6");
        crop.setRemedyId("6");
        crop.setProbId("6");
        lst.add(crop);

        crop = new RemedyMap();
        crop.setId("7");
        crop.setRemedyId("7");
        crop.setProbId("7");
        lst.add(crop);

        crop = new RemedyMap();
        crop.setId("8");
        crop.setRemedyId("8");
        crop.setProbId("8");
        lst.add(crop);

        DBHelper dbHelper = new DBHelper(context);
        // insertProbRemedyMap stores the eight pairs; in the constructor this runs after both the
        // remedy and the problem rows have been handed to DBHelper.
        dbHelper.insertProbRemedyMap(lst);

        Toast.makeText(context, "PROBIMAGEMAP Count: " + dbHelper.getDataRecordCount("PROBIMAGEMAP"), Toast.LENGTH_SHORT).show();

    }

    /**
     * Has the same one-to-one shape as the remedy map: row n joins symptom n to problem n, eight
     * rows in all, so problem 2 gets exactly symptom 2.
     */
    public void insertSymptomProbMapData(Context context) {

        ArrayList<SymptomMap> lst = new ArrayList<SymptomMap>();
        SymptomMap crop = new SymptomMap();

        crop = new SymptomMap();
        crop.setId("1");
        crop.setSympId("1");
        crop.setProbId("1");
        lst.add(crop);

        crop = new SymptomMap();
        crop.setId("2");
        crop.setSympId("2");
        crop.setProbId("2");
        lst.add(crop);

        crop = new SymptomMap();
        crop.setId("3");
        crop.setSympId("3");
        crop.setProbId("3");
        lst.add(crop);

        crop = new SymptomMap();
        crop.setId("4");
        crop.setSympId("4");
        crop.setProbId("4");
        lst.add(crop);

        crop = new SymptomMap();
        crop.setId("5");
        crop.setSympId("5");
        crop.setProbId("5");
        lst.add(crop);

        crop = new SymptomMap();
        crop.setId("6");
        crop.setSympId("6");
        crop.setProbId("6");
        lst.add(crop);

        crop = new SymptomMap();
        crop.setId("7");
        crop.setSympId("7");
        crop.setProbId("7");
        lst.add(crop);

        crop = new SymptomMap();
        crop.setId("8");
        crop.setSympId("8");
        crop.setProbId("8");
        lst.add(crop);

        DBHelper dbHelper = new DBHelper(context);
        // insertProbSympMap receives all eight pairs in one call through this step's own helper.
        dbHelper.insertProbSympMap(lst);

        Toast.makeText(context, "PROBIMAGEMAP Count: " + dbHelper.getDataRecordCount("PROBIMAGEMAP"), Toast.LENGTH_SHORT).show();

    }

    // Builds the chemical list only; it is not stored in the database
    public void insertChemicalItemData(Context context) {

        // Quantities are kept as strings such as "0.3" and "0.075". Nothing in this class parses
        // them, and no unit is attached to them anywhere in this code.
        ArrayList lst = new ArrayList<ChemicalItem>();
        ChemicalItem crop = new ChemicalItem();

        crop = new ChemicalItem();
        crop.setId("1");
        crop.setName("Urea");
        crop.setQuantity("5");
        lst.add(crop);

        crop = new ChemicalItem();
        crop.setId("2");
        crop.setName("mancozeb");
        crop.setQuantity("0.3");
        lst.add(crop);

        crop = new ChemicalItem();
        crop.setId("3");
        // Some names end in one or more spaces, e.g. "carbendazim " and "carbendazim  ", so an
        // exact string comparison treats them as different names.
        crop.setName("carbendazim ");
        crop.setQuantity("0.05");
        lst.add(crop);

        crop = new ChemicalItem();
        crop.setId("4");
        crop.setName("propineb ");
        crop.setQuantity("0.3");
        lst.add(crop);

        crop = new ChemicalItem();
        crop.setId("5");
        crop.setName("dodine ");
        crop.setQuantity("0.075");
        lst.add(crop);

        crop = new ChemicalItem();
        crop.setId("6");
        crop.setName("zineb ");
        crop.setQuantity("0.3");
        lst.add(crop);

        crop = new ChemicalItem();
        crop.setId("7");
        crop.setName("thiophanate methyl ");
        crop.setQuantity("0.05");
        lst.add(crop);

        crop = new ChemicalItem();
        crop.setId("8");
        crop.setName("Ziram");
        crop.setQuantity("0.3");
        lst.add(crop);

        // Ids are unique across the list while names repeat. Ids 3, 9 and 24 all carry
        // "carbendazim " with "0.05", and id 18 carries it with two trailing spaces and "0.1".
        crop = new ChemicalItem();
        crop.setId("9");
        crop.setName("carbendazim ");
        crop.setQuantity("0.05");
        lst.add(crop);

        crop = new ChemicalItem();
        crop.setId("10");
        crop.setName("hexaconazole ");
        crop.setQuantity("0.05");
        lst.add(crop);

        crop = new ChemicalItem();
        crop.setId("11");
        crop.setName("difenoconazole  ");
        crop.setQuantity("0.015");
        lst.add(crop);

        crop = new ChemicalItem();
        crop.setId("12");
        crop.setName("mancozeb");
        crop.setQuantity("0.3");
        lst.add(crop);

        crop = new ChemicalItem();
        crop.setId("13");
        crop.setName("hexaconazole  ");
        crop.setQuantity("0.05");
        lst.add(crop);

        crop = new ChemicalItem();
        crop.setId("14");
        crop.setName("propineb ");
        crop.setQuantity("0.3");
        lst.add(crop);

        crop = new ChemicalItem();
        crop.setId("15");
        crop.setName("dodine ");
        crop.setQuantity("0.075");
        lst.add(crop);

        crop = new ChemicalItem();
        crop.setId("16");
        crop.setName("difenoconazole  ");
        crop.setQuantity("0.015");
        lst.add(crop);

        crop = new ChemicalItem();
        crop.setId("17");
        crop.setName("flusilazole ");
        crop.setQuantity("0.025");
        lst.add(crop);

        crop = new ChemicalItem();
        crop.setId("18");
        crop.setName("carbendazim  ");
        crop.setQuantity("0.1");
        lst.add(crop);

        crop = new ChemicalItem();
        crop.setId("19");
        crop.setName("aureofungin   ");
        crop.setQuantity("0.02");
        lst.add(crop);

        crop = new ChemicalItem();
        crop.setId("20");
        crop.setName("copper sulphate ");
        crop.setQuantity("0.02");
        lst.add(crop);

        crop = new ChemicalItem();
        crop.setId("21");
        crop.setName("mancozeb");
        crop.setQuantity("0.3");
        lst.add(crop);

        crop = new ChemicalItem();
        crop.setId("22");
        crop.setName("hexaconazole ");
        crop.setQuantity("0.075");
        lst.add(crop);

        crop = new ChemicalItem();
        crop.setId("23");
        crop.setName("aureofungin   ");
        crop.setQuantity("0.04");
        lst.add(crop);

        crop = new ChemicalItem();
        crop.setId("24");
        crop.setName("carbendazim ");
        crop.setQuantity("0.05");
        lst.add(crop);

        crop = new ChemicalItem();
        crop.setId("25");
        crop.setName("captan ");
        crop.setQuantity("0.3");
        lst.add(crop);

    }

    // Builds the remedy-chemical map only; it is not stored in the database
    public void insertRemedyChemMapData(Context context) {

        // Each row ties one chemical id to a remedy id. Chemical ids 1 to 25 appear once each,
        // while remedy ids repeat to group chemicals; for example, chemicals 2 to 8 share remedy
        // "26" and chemicals 9 to 11 share "30".
        ArrayList lst = new ArrayList<RemedyChemicalMap>();
        RemedyChemicalMap crop = new RemedyChemicalMap();

        crop = new RemedyChemicalMap();
        crop.setId("1");
        crop.setChemicalId("1");
        crop.setRemedyId("21");
        lst.add(crop);

        crop = new RemedyChemicalMap();
        crop.setId("2");
        crop.setChemicalId("2");
        crop.setRemedyId("26");
        lst.add(crop);

        crop = new RemedyChemicalMap();
        crop.setId("3");
        crop.setChemicalId("3");
        crop.setRemedyId("26");
        lst.add(crop);

        crop = new RemedyChemicalMap();
        crop.setId("4");
        crop.setChemicalId("4");
        crop.setRemedyId("26");
        lst.add(crop);

        crop = new RemedyChemicalMap();
        crop.setId("5");
        crop.setChemicalId("5");
        crop.setRemedyId("26");
        lst.add(crop);

        crop = new RemedyChemicalMap();
        crop.setId("6");
        crop.setChemicalId("6");
        crop.setRemedyId("26");
        lst.add(crop);

        crop = new RemedyChemicalMap();
        crop.setId("7");
        crop.setChemicalId("7");
        crop.setRemedyId("26");
        lst.add(crop);

        crop = new RemedyChemicalMap();
        crop.setId("8");
        crop.setChemicalId("8");
        crop.setRemedyId("26");
        lst.add(crop);

        crop = new RemedyChemicalMap();
        crop.setId("9");
        crop.setChemicalId("9");
        crop.setRemedyId("30");
        lst.add(crop);

        crop = new RemedyChemicalMap();
        crop.setId("10");
        crop.setChemicalId("10");
        crop.setRemedyId("30");
        lst.add(crop);

        crop = new RemedyChemicalMap();
        crop.setId("11");
        crop.setChemicalId("11");
        crop.setRemedyId("30");
        lst.add(crop);

        crop = new RemedyChemicalMap();
        crop.setId("12");
        crop.setChemicalId("12");
        // Chemicals 12 to 17 form the group for remedy "32", 18 to 20 for "38", 21 alone for "42",
        // 22 and 23 for "46", and 24 and 25 for "57".
        crop.setRemedyId("32");
        lst.add(crop);

        crop = new RemedyChemicalMap();
        crop.setId("13");
        crop.setChemicalId("13");
        crop.setRemedyId("32");
        lst.add(crop);

        crop = new RemedyChemicalMap();
        crop.setId("14");
        crop.setChemicalId("14");
        crop.setRemedyId("32");
        lst.add(crop);

        crop = new RemedyChemicalMap();
        crop.setId("15");
        crop.setChemicalId("15");
        crop.setRemedyId("32");
        lst.add(crop);

        crop = new RemedyChemicalMap();
        crop.setId("16");
        crop.setChemicalId("16");
        crop.setRemedyId("32");
        lst.add(crop);

        crop = new RemedyChemicalMap();
        crop.setId("17");
        crop.setChemicalId("17");
        crop.setRemedyId("32");
        lst.add(crop);

        crop = new RemedyChemicalMap();
        crop.setId("18");
        crop.setChemicalId("18");
        crop.setRemedyId("38");
        lst.add(crop);

        crop = new RemedyChemicalMap();
        crop.setId("19");
        crop.setChemicalId("19");
        crop.setRemedyId("38");
        lst.add(crop);

        crop = new RemedyChemicalMap();
        crop.setId("20");
        crop.setChemicalId("20");
        crop.setRemedyId("38");
        lst.add(crop);

        crop = new RemedyChemicalMap();
        crop.setId("21");
        crop.setChemicalId("21");
        crop.setRemedyId("42");
        lst.add(crop);

        crop = new RemedyChemicalMap();
        crop.setId("22");
        crop.setChemicalId("22");
        crop.setRemedyId("46");
        lst.add(crop);

        crop = new RemedyChemicalMap();
        crop.setId("23");
        crop.setChemicalId("23");
        crop.setRemedyId("46");
        lst.add(crop);

        crop = new RemedyChemicalMap();
        crop.setId("24");
        crop.setChemicalId("24");
        crop.setRemedyId("57");
        lst.add(crop);

        crop = new RemedyChemicalMap();
        crop.setId("25");
        crop.setChemicalId("25");
        crop.setRemedyId("57");
        lst.add(crop);

    }

    /**
     * Builds thirty image rows with ids "1" to "30". The name is the only field with content, and
     * the names are grouped by problem in the same order the image map uses.
     */
    public void insertImgData(Context context){
        ArrayList<Img> lst = new ArrayList<Img>();
        Img crop;

        crop = new Img();
        crop.setId("1");
        // Names are lowercase with underscores and a running suffix per problem, for example
        // apple_scab_1 to apple_scab_5 for ids 1 to 5.
        crop.setName("apple_scab_1");
        crop.setDescription("");
        lst.add(crop);

        crop = new Img();
        crop.setId("2");
        crop.setName("apple_scab_2");
        crop.setDescription("");
        lst.add(crop);

        crop = new Img();
        crop.setId("3");
        crop.setName("apple_scab_3");
        crop.setDescription("");
        lst.add(crop);

        crop = new Img();
        crop.setId("4");
        crop.setName("apple_scab_4");
        crop.setDescription("");
        lst.add(crop);

        crop = new Img();
        crop.setId("5");
        crop.setName("apple_scab_5");
        crop.setDescription("");
        lst.add(crop);

        crop = new Img();
        crop.setId("6");
        crop.setName("leaf_fall_1");
        crop.setDescription("");
        lst.add(crop);

        crop = new Img();
        crop.setId("7");
        crop.setName("leaf_fall_2");
        crop.setDescription("");
        lst.add(crop);

        crop = new Img();
        crop.setId("8");
        crop.setName("leaf_fall_3");
        crop.setDescription("");
        lst.add(crop);

        crop = new Img();
        crop.setId("9");
        crop.setName("leaf_fall_4");
        crop.setDescription("");
        lst.add(crop);

        crop = new Img();
        crop.setId("10");
        crop.setName("leaf_fall_5");
        crop.setDescription("");
        lst.add(crop);

        crop = new Img();
        crop.setId("11");
        crop.setName("leaf_fall_6");
        crop.setDescription("");
        lst.add(crop);

        crop = new Img();
        crop.setId("12");
        crop.setName("leaf_fall_7");
        crop.setDescription("");
        lst.add(crop);

        crop = new Img();
        crop.setId("13");
        crop.setName("powdery_mildew_1");
        crop.setDescription("");
        lst.add(crop);

        crop = new Img();
        crop.setId("14");
        crop.setName("powdery_mildew_2");
        crop.setDescription("");
        lst.add(crop);

        crop = new Img();
        crop.setId("15");
        crop.setName("pink_canker_1");
        crop.setDescription("");
        lst.add(crop);

        crop = new Img();
        crop.setId("16");
        crop.setName("pink_canker_2");
        crop.setDescription("");
        lst.add(crop);

        crop = new Img();
        crop.setId("17");
        crop.setName("cryptosporiopsis_canker_1");
        crop.setDescription("");
        lst.add(crop);

        crop = new Img();
        crop.setId("18");
        crop.setName("cryptosporiopsis_canker_2");
        crop.setDescription("");
        lst.add(crop);

        crop = new Img();
        crop.setId("19");
        crop.setName("core_rot_1");
        crop.setDescription("");
        lst.add(crop);

        crop = new Img();
        crop.setId("20");
        crop.setName("core_rot_2");
        crop.setDescription("");
        lst.add(crop);

        crop = new Img();
        crop.setId("21");
        crop.setName("core_rot_3");
        crop.setDescription("");
        lst.add(crop);

        crop = new Img();
        crop.setId("22");
        crop.setName("core_rot_4");
        crop.setDescription("");
        lst.add(crop);

        crop = new Img();
        crop.setId("23");
        crop.setName("core_rot_5");
        crop.setDescription("");
        lst.add(crop);

        crop = new Img();
        crop.setId("24");
        crop.setName("leaf_spot_1");
        crop.setDescription("");
        lst.add(crop);

        crop = new Img();
        crop.setId("25");
        crop.setName("leaf_spot_2");
        crop.setDescription("");
        lst.add(crop);

        crop = new Img();
        crop.setId("26");
        crop.setName("leaf_spot_3");
        crop.setDescription("");
        lst.add(crop);

        crop = new Img();
        crop.setId("27");
        crop.setName("leaf_spot_4");
        crop.setDescription("");
        lst.add(crop);

        crop = new Img();
        crop.setId("28");
        crop.setName("fly_speck_1");
        crop.setDescription("");
        lst.add(crop);

        crop = new Img();
        crop.setId("29");
        crop.setName("fly_speck_2");
        crop.setDescription("");
        lst.add(crop);

        crop = new Img();
        crop.setId("30");
        crop.setName("fly_speck_3");
        crop.setDescription("");
        lst.add(crop);

        DBHelper dbHelper = new DBHelper(context);
        // insertProblemImgs writes all thirty rows in a single call.
        dbHelper.insertProblemImgs(lst);

        // The count shown comes from getCrops again, which this step leaves unchanged.
        Toast t = Toast.makeText(context, "Prob: " + dbHelper.getCrops().size(), Toast.LENGTH_SHORT);
        t.show();

    }

    /**
     * Writes thirty join rows, one per image, each giving an image id, a problem id and a crop id.
     * Every row uses crop "1", the first entry of insertCropData.
     */
    public void insertProbImageMapData(Context context) {
        ArrayList<ImageMap> lst = new ArrayList<ImageMap>();
        ImageMap crop = new ImageMap();

        // Image ids run in blocks per problem: 1 to 5 go to problem 1, 6 to 12 to 2, 13 and 14 to
        // 3, 15 and 16 to 4, 17 and 18 to 5, 19 to 23 to 6, 24 to 27 to 7, and 28 to 30 to 8.
        crop = new ImageMap();
        crop.setId("1");
        crop.setImgId("1");
        crop.setProbId("1");
        crop.setCropId("1");
        lst.add(crop);

        crop = new ImageMap();
        crop.setId("2");
        crop.setImgId("2");
        crop.setProbId("1");
        crop.setCropId("1");
        lst.add(crop);

        crop = new ImageMap();
        crop.setId("3");
        crop.setImgId("3");
        crop.setProbId("1");
        crop.setCropId("1");
        lst.add(crop);

        crop = new ImageMap();
        crop.setId("4");
        crop.setImgId("4");
        crop.setProbId("1");
        crop.setCropId("1");
        lst.add(crop);

        crop = new ImageMap();
        crop.setId("5");
        crop.setImgId("5");
        crop.setProbId("1");
        crop.setCropId("1");
        lst.add(crop);

        crop = new ImageMap();
        crop.setId("6");
        crop.setImgId("6");
        // Image 6 starts the second block, so problem 2 ends up with seven images, 6 through 12.
        crop.setProbId("2");
        crop.setCropId("1");
        lst.add(crop);

        crop = new ImageMap();
        crop.setId("7");
        crop.setImgId("7");
        crop.setProbId("2");
        crop.setCropId("1");
        lst.add(crop);

        crop = new ImageMap();
        crop.setId("8");
        crop.setImgId("8");
        crop.setProbId("2");
        crop.setCropId("1");
        lst.add(crop);

        crop = new ImageMap();
        crop.setId("9");
        crop.setImgId("9");
        crop.setProbId("2");
        crop.setCropId("1");
        lst.add(crop);

        crop = new ImageMap();
        crop.setId("10");
        crop.setImgId("10");
        crop.setProbId("2");
        crop.setCropId("1");
        lst.add(crop);

        crop = new ImageMap();
        crop.setId("11");
        crop.setImgId("11");
        crop.setProbId("2");
        crop.setCropId("1");
        lst.add(crop);

        crop = new ImageMap();
        crop.setId("12");
        crop.setImgId("12");
        crop.setProbId("2");
        crop.setCropId("1");
        lst.add(crop);

        crop = new ImageMap();
        crop.setId("13");
        crop.setImgId("13");
        crop.setProbId("3");
        crop.setCropId("1");
        lst.add(crop);

        crop = new ImageMap();
        crop.setId("14");
        crop.setImgId("14");
        crop.setProbId("3");
        crop.setCropId("1");
        lst.add(crop);

        crop = new ImageMap();
        crop.setId("15");
        crop.setImgId("15");
        crop.setProbId("4");
        crop.setCropId("1");
        lst.add(crop);

        crop = new ImageMap();
        crop.setId("16");
        crop.setImgId("16");
        crop.setProbId("4");
        crop.setCropId("1");
        lst.add(crop);

        crop = new ImageMap();
        crop.setId("17");
        crop.setImgId("17");
        crop.setProbId("5");
        crop.setCropId("1");
        lst.add(crop);

        crop = new ImageMap();
        crop.setId("18");
        crop.setImgId("18");
        crop.setProbId("5");
        crop.setCropId("1");
        lst.add(crop);

        crop = new ImageMap();
        crop.setId("19");
        crop.setImgId("19");
        crop.setProbId("6");
        crop.setCropId("1");
        lst.add(crop);

        crop = new ImageMap();
        crop.setId("20");
        crop.setImgId("20");
        crop.setProbId("6");
        crop.setCropId("1");
        lst.add(crop);

        crop = new ImageMap();
        crop.setId("21");
        crop.setImgId("21");
        crop.setProbId("6");
        crop.setCropId("1");
        lst.add(crop);

        crop = new ImageMap();
        crop.setId("22");
        crop.setImgId("22");
        crop.setProbId("6");
        crop.setCropId("1");
        lst.add(crop);

        crop = new ImageMap();
        crop.setId("23");
        crop.setImgId("23");
        crop.setProbId("6");
        crop.setCropId("1");
        lst.add(crop);

        crop = new ImageMap();
        crop.setId("24");
        crop.setImgId("24");
        crop.setProbId("7");
        crop.setCropId("1");
        lst.add(crop);

        crop = new ImageMap();
        crop.setId("25");
        crop.setImgId("25");
        crop.setProbId("7");
        crop.setCropId("1");
        lst.add(crop);

        crop = new ImageMap();
        crop.setId("26");
        crop.setImgId("26");
        crop.setProbId("7");
        crop.setCropId("1");
        lst.add(crop);

        crop = new ImageMap();
        crop.setId("27");
        crop.setImgId("27");
        crop.setProbId("7");
        crop.setCropId("1");
        lst.add(crop);

        crop = new ImageMap();
        crop.setId("28");
        crop.setImgId("28");
        crop.setProbId("8");
        crop.setCropId("1");
        lst.add(crop);

        crop = new ImageMap();
        crop.setId("29");
        crop.setImgId("29");
        crop.setProbId("8");
        crop.setCropId("1");
        lst.add(crop);

        crop = new ImageMap();
        // The last row pairs image 30 with problem 8, so the number of map rows equals the thirty
        // images written by insertImgData, with image id equal to row id throughout.
        crop.setId("30");
        crop.setImgId("30");
        crop.setProbId("8");
        crop.setCropId("1");
        lst.add(crop);

        DBHelper dbHelper = new DBHelper(context);
        // insertProbImgMap receives all thirty rows at once; in the constructor this is the final
        // write.
        dbHelper.insertProbImgMap(lst);

        // This toast runs after insertProbImgMap. It is the first point in the constructor's order
        // at which the PROBIMAGEMAP count reflects rows written by this class.
        Toast.makeText(context, "PROBIMAGEMAP Count: " + dbHelper.getDataRecordCount("PROBIMAGEMAP"), Toast.LENGTH_SHORT).show();

    }



}
