/*
 * Seeds the app's local database with a fixed set of reference data the first time it runs: crops,
 * plant problems, remedies, chemicals, images, and the mapping rows that join them. The
 * constructor reads the CROP row count through DBHelper and runs the eight insert methods in
 * sequence only when that count is zero. Each insert method builds an ArrayList of entity objects
 * with string IDs, opens its own DBHelper on the given Context, passes the whole list to one bulk
 * insert call, and then shows a short Toast. The mapping methods refer to IDs assigned in the
 * other methods: problems 1–12, remedies 21–70, chemicals 1–25, images 1–8 and crop 1. Those
 * numbers must stay in step across all methods.
 */
package com.app.hphds.entity;

import android.content.Context;
import android.widget.Toast;

import com.app.hphds.web.DBHelper;

import java.util.ArrayList;

/**
 * The class keeps no fields of its own, and all data goes to the database through DBHelper.
 * Constructing an instance is what triggers the seeding, so the constructor does the work. The
 * public insert methods can also be called one by one, but they do not check for rows that already
 * exist.
 */
public class DataEntry1 {

    /**
     * Every insert method shows a Toast with this same Context. Android only lets a Toast be
     * created on a thread that has a Looper, so this constructor is meant to run on such a thread,
     * usually the main thread. Run elsewhere, the first Toast would throw before the later steps
     * ran.
     */
    public DataEntry1(Context context){
        // This helper is used only for the seeded check. Each insert method opens its own DBHelper
        // from the same Context instead of sharing this one.
        DBHelper dbHelper = new DBHelper(context);
        // The CROP row count acts as the "already seeded" flag, because crops are the first set
        // inserted. If a run stops after the crops are written but before the later sets, the next
        // construction sees a nonzero count and skips every remaining step. A partly seeded
        // database therefore stays partly seeded until the CROP table is emptied again.
        int records = dbHelper.getDataRecordCount("CROP");
        // The calls go in dependency order. Crops, problems and remedies are inserted before the
        // remedy-to-problem map that names their IDs. Chemicals come before the remedy-to-chemical
        // map, and images come before the problem-image map. Any new insert step that references
        // IDs should be placed after the step that creates them.
        if (records == 0){
            //Crop Data
            insertCropData(context);
            //Problem Data
            insertProbData(context);
            //Remedy Data
            insertRemedyData(context);
            //Remedial Mapping
            insertRemedyProbMapData(context);
            //Chemicals
            insertChemicalItemData(context);
            //Chemical Mapping
            insertRemedyChemMapData(context);
            //Img Data
            insertImgData(context);
            //Problem Image Mapping
            insertProbImageMapData(context);
        }
    }

    /**
     * Builds six crop rows with IDs "1" to "6" and empty descriptions, then hands them to
     * insertCrops in one call. Of these, only crop "1" is referenced later, by every row that
     * insertProbImageMapData creates.
     */
    public void insertCropData(Context context){
        ArrayList<Crop> lst = new ArrayList<>();
        Crop crop;

        // A new Crop is created for every entry because the list holds object references. If one
        // instance were reused and only its setters were called again, all six list slots would
        // point to the same object carrying the last values set.
        crop = new Crop();
        crop.setId("1");crop.setName("Apple");
        crop.setDescription("");
        lst.add(crop);

        crop = new Crop();
        crop.setId("2");crop.setName("Cherry");
        crop.setDescription("");
        lst.add(crop);

        crop = new Crop();
        crop.setId("3");crop.setName("Grapes");
        crop.setDescription("");
        lst.add(crop);

        crop = new Crop();
        crop.setId("4");crop.setName("Walnut");
        crop.setDescription("");
        lst.add(crop);

        crop = new Crop();
        crop.setId("5");crop.setName("Pear");
        crop.setDescription("");
        lst.add(crop);

        crop = new Crop();
        crop.setId("6");crop.setName("Almond");
        crop.setDescription("");
        lst.add(crop);

        // A fresh DBHelper is opened here instead of reusing the constructor's instance. Each
        // insert method is self-contained and needs nothing but a Context.
        DBHelper dbHelper = new DBHelper(context);
        dbHelper.insertCrops(lst);
        // The Toast text combines the literal "Prob: " with whatever size getCrops returns after
        // the insert. It is only a visual cue and does not affect the data written.
        Toast.makeText(context,"Prob: "+dbHelper.getCrops().size(),Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds twelve problem rows with IDs "1" to "12", each with a display name and a long symptom
     * description. The local variable is named crop but holds Problem objects. These IDs are the
     * probId values used by both insertRemedyProbMapData and insertProbImageMapData.
     */
    public void insertProbData(Context context){
        ArrayList<Problem> lst = new ArrayList<>();
        Problem crop;

        // IDs are strings, not numbers, so a lookup must compare the exact text. For example, "10"
        // must match "10" and would not match "010".
        crop = new Problem();
        crop.setId("1");crop.setName("Apple scab");
        crop.setDescription("The symptoms of scab are produced on all the aerial parts like leaves, petioles, blossoms, sepals, fruits and pedicels but less frequently on bud scales. The early symptoms normally appear as small dull olive-green patches mainly on the underside on young leaves during the early spring. Later, as the foliage.disease progresses, darker spots develop on both the surfaces of the leaves. Young lesions are velvet brown to olive-green and have indistinct margins. When several lesions coalesce on young leaves they become curled, dwarfed and are distorted. Small superficial corky lesions or large patches develop on the fruit surface. Severe early attack also results in severe cracking and formation of misshapen fruits.");
        lst.add(crop);

        crop = new Problem();
        crop.setId("2");crop.setName("Premature leaf fall / Marssonina blotch");
        crop.setDescription("Disease symptoms appear both on leaves and fruits. On upper surface of mature leaves initially dark green spots later becoming dark brown in colour appear on lower portion of the tree. Appearance of large number of lesions turn leaf colour to yellow, which fall of pre-maturely. Small dot like structures (3- 5mm size acervuli) are also seen in such lesions. Dark brown, oval, depressed, spots develop on fruits which turn almost black in colour. Fruit tissue below these spots is often soft, but not corky as in case of scab.");
        lst.add(crop);

        crop = new Problem();
        crop.setId("3");crop.setName("Powdery Mildew");
        crop.setDescription("The disease symptoms are observed immediately after bud-burst when all the freshly produced tissues are completely mildewed and resulting flowers and leaves appear as white rosette. Infected lateral buds may produce completely mildewed side shoots in the same manner. From the mildewed surfaces numerous spores are released which infect young unexpanded leaves, young buds, lateral buds on new shoots and growing points. Pollinizning cultivars are more susceptible.");
        lst.add(crop);

        crop = new Problem();
        crop.setId("4");crop.setName("Leaf Spots and Blight");
        crop.setDescription("Spots of various shapes and sizes develop on the leaves in summer and rainy season. Premature defoliation follows yellowing of the diseased leaves, there after.");
        lst.add(crop);

        crop = new Problem();
        crop.setId("5");crop.setName("White Root Rot");
        crop.setDescription("On the foliage the symptoms are premature chlorosis, smalling of leaves and fruits and cessation of shoot growth. Rapid spread and development of pathogen may result in bronzing of foliage and premature defoliation. These symptoms are similar to those produced by other soil- borne pests and pathogens and thus underground diagnosis of the disease is required for confirmation. The rotting starts from the fine roots, which further extends to the upper roots ultimately reaching the tree trunk. After a few days of infection, the roots are covered with white cottony mycelial growth of the fungus, which may extend to adjacent areas. Subsequently, the mycelium on the roots turns greenish grey or black and aggregate to form thick hyphal strands. In advance stages, the roots are completely devoured and diseased seedlings or trees are easily uprooted from the soil.");
        lst.add(crop);

        crop = new Problem();
        crop.setId("6");crop.setName("Collar Rot");
        crop.setDescription("Collar rot symptoms mostly appear near the graft union of the plant, but sometimes may originate on the lower trunk or at the pruning wounds.");
        lst.add(crop);

        crop = new Problem();
        crop.setId("7");crop.setName("Seedling Blight");
        crop.setDescription("It can infect and kill nursery stock and up to 3 years old trees. The infected plants show blightening of leaves, which upon inspection at the base of plant near soil line normally reveals the presence of mustard seed size light to brown coloured sclerotia specially during July-August.");
        lst.add(crop);

        crop = new Problem();
        crop.setId("8");crop.setName("Crown Gall and Hairy Root");
        crop.setDescription("Initially crown gall symptoms appear as small, round, soft overgrowths on the stem and roots, particularly near the soil line. As the galls or tumors start increasing in size, the surface becomes convoluted having dark brown outer tissues due to the death of peripheral cells. Hairy root symptoms on young apple trees are characterized by an _ extensive proliferation of adventitious roots, singly or in clusters, at the base of stem, crown and roots.");
        lst.add(crop);

        crop = new Problem();
        crop.setId("9");crop.setName("Cankers");
        crop.setDescription("Cankers may appear as sunken areas or swollen areas on infected branches. Most canker diseases are caused by fungi, but there are a few bacterial canker diseases. The fungi that cause canker diseases will often colonize the bark of newly planted trees under water stress. If a canker disease girdles the entire branch or trunk, all growth beyond the canker will die. Pink, stem brown, smoky blight, nail head and silver leaf are most common apple canker found in Himachal Pradesh.");
        lst.add(crop);


        // IDs "10" to "12" have no entry in insertProbImageMapData, so these three problems end up
        // with no image row. Problem "8", Crown Gall and Hairy Root, is in the same position.
        crop = new Problem();
        crop.setId("10");crop.setName("Apple Chlorotic Leaf Spot");
        crop.setDescription("The symptoms include translucent or chlorotic leaf spots with asymmetric leaf distortion, irregular diffused chlorotic rings and line pattern on leaves which are reduced in size and often drop prematurely. Symptoms on stem include stunted growth, terminal die back of some clones and pitting of the xylem vessels with inner bark necrosis.");
        lst.add(crop);

        crop = new Problem();
        crop.setId("11");crop.setName("Apple Mosaic");
        crop.setDescription("Leaves of infected apple plants show different forms of mottling, the most common being the presence of a number of small irregular creamy or yellow spots that stand out conspicuously against the dark green colour of normal leaf tissue.");
        lst.add(crop);

        crop = new Problem();
        crop.setId("12");crop.setName("Dapple Apple Viroid");
        crop.setDescription("Symptoms first appear as small circular spots in mid July which stand out against the background colour on the young fruits. The spots on fruits remain greenish as the background colour develops and enlarges as the fruit matures; sometimes coalescing into large discoloured areas, especially at the calyx end of the fruit. Dappling of the fruits become more intense as the fruit approaches maturity.");
        lst.add(crop);

        // insertDiseases receives the twelve Problem objects in the same order they were added,
        // from "1" to "12".
        DBHelper dbHelper = new DBHelper(context);
        dbHelper.insertDiseases(lst);
        // As in the crop step, the number in this Toast comes from getCrops rather than from the
        // list just passed in. It therefore shows the crop list size and not the count of twelve
        // problems.
        Toast.makeText(context,"Prob: "+dbHelper.getCrops().size(),Toast.LENGTH_SHORT).show();

    }

    /**
     * Builds fifty remedy rows with consecutive IDs from "21" to "70". Every name is the empty
     * string, so anything that displays a remedy has only its description text to show. Each
     * remedy ID is linked to exactly one problem in insertRemedyProbMapData, and some are also
     * linked to chemicals in insertRemedyChemMapData.
     */
    public void insertRemedyData(Context context){
        ArrayList<Remedy> lst = new ArrayList<>();
        Remedy crop;

        // The name field is set to an empty string, not left unset, so every remedy row gets a
        // value for that field.
        crop = new Remedy();crop.setId("21");crop.setName("");
        // Remedy "21" is the first of several whose text refers to items listed elsewhere. Its
        // item, chemical "1", is attached through insertRemedyChemMapData. The same pairing holds
        // for remedies 26, 30, 32, 38, 42, 46 and 57.
        crop.setDescription("Practice field sanitation to reduce the initial inoculum. Collect and destroy the fallen leaves in winter. Also spray folloing items at pre-leaf fall stage.");
        lst.add(crop);

        crop = new Remedy();crop.setId("22");crop.setName("");
        crop.setDescription("Follow proper pruning of the trees to allow on free air movement and rapid drying of Foilage");
        lst.add(crop);

        crop = new Remedy();crop.setId("23");crop.setName("");
        crop.setDescription("Follow the fungicidal spray schedule recommended by the University and Department of Horticulture.");
        lst.add(crop);

        crop = new Remedy();crop.setId("24");crop.setName("");
        crop.setDescription("Collect the fallen leaves and fruits from orchard floor and destroy them preferably in a composting pit.");
        lst.add(crop);

        crop = new Remedy();crop.setId("25");crop.setName("");
        crop.setDescription("Follow appropriate pruning allows adequate air circulation and help to reduce disease development.");
        lst.add(crop);

        crop = new Remedy();crop.setId("26");crop.setName("");
        // The sentence "Recommended fungicides are following" is completed by seven chemical rows,
        // IDs "2" to "8", which insertRemedyChemMapData links to remedy "26".
        crop.setDescription("Initiate spray of recommended fungicides at least in the first fortnight of June and repeat at an interval of 20 days. Recommended fungicides are following");
        lst.add(crop);

        crop = new Remedy();crop.setId("27");crop.setName("");
        crop.setDescription("A combination of special winter and spring pruning is necessary to keep the disease under check.");
        lst.add(crop);

        crop = new Remedy();crop.setId("28");crop.setName("");
        crop.setDescription("In severely affected orchards one year old shoots should be removed with top few buds up to 2-3 inches in winter");
        lst.add(crop);

        crop = new Remedy();crop.setId("29");crop.setName("");
        crop.setDescription("At the pink bud stage the diseased blossoms and leaves should be pruned in the wee hours avoiding shaking of twigs.");
        lst.add(crop);

        crop = new Remedy();crop.setId("30");crop.setName("");
        // This four-spray schedule for problem "3" is linked to chemicals "9", "10" and "11" in
        // insertRemedyChemMapData.
        crop.setDescription("A spray schedule comprising four sprays starting at dormant stage, green tip stage, petal fall and 20 days after the third spray with Following Items");
        lst.add(crop);

        crop = new Remedy();crop.setId("31");crop.setName("");
        crop.setDescription("Destroy diseased shoots and other pruning material and plough fallen leaves in soil");
        lst.add(crop);

        crop = new Remedy();crop.setId("32");crop.setName("");
        crop.setDescription("Primary infection (2-3 weeks after petal fall) can be checked by giving protective sprays with Following Items");
        lst.add(crop);

        crop = new Remedy();crop.setId("33");crop.setName("");
        crop.setDescription("The infested site should be avoided for planting new trees as far as possible, else, before planting trees in infested sites, soil sterilization with formalin should be done. ");
        lst.add(crop);

        crop = new Remedy();crop.setId("34");crop.setName("");
        crop.setDescription("Infected soil should be kept fallow with frequent cultivation of crops like maize to starve the pathogen.");
        lst.add(crop);

        crop = new Remedy();crop.setId("35");crop.setName("");
        crop.setDescription("Drainage in the orchard should be improved as the disease progress is faster in waterlogged areas.");
        lst.add(crop);

        crop = new Remedy();crop.setId("36");crop.setName("");
        crop.setDescription("Application of organic amendments such as neem cake and deodar needles or green manures should also be practised.");
        lst.add(crop);

        crop = new Remedy();crop.setId("37");crop.setName("");
        crop.setDescription("The acidic soil should be amended by applying lime for some years.");
        lst.add(crop);

        crop = new Remedy();crop.setId("38");crop.setName("");
        // The drench list for remedy "38" is chemicals "18", "19" and "20". These are carbendazim,
        // aureofungin and copper sulphate, each row with its own quantity.
        crop.setDescription("Use of various chemicals as a deep drench in soil is very effective for its management. Soil drenching with Following Items");
        lst.add(crop);

        crop = new Remedy();crop.setId("39");crop.setName("");
        crop.setDescription("Grafting point should be kept at least 18-20 cm above the ground level.");
        lst.add(crop);

        crop = new Remedy();crop.setId("40");crop.setName("");
        crop.setDescription("General orchard management practices such as improved drainage around the tree base, removal of crop effuse and avoiding injury  to the stem during field operation are helpful in restricting the disease spread. ");
        lst.add(crop);

        crop = new Remedy();crop.setId("41");crop.setName("");
        crop.setDescription("Putting sand around the stem upto one foot area upto 10 cm depth does not allow the water to stand and thus avoid the infection by pathogen.");
        lst.add(crop);

        crop = new Remedy();crop.setId("42");crop.setName("");
        crop.setDescription("Scarification of wounds near the collar region and application of fungicidal paints including Bordeaux paint or any other copper paint are useful  to check the spread of infection in disease trees. during the month of April and October is effective to control this disease Drenching with Following Items");
        lst.add(crop);

        crop = new Remedy();crop.setId("43");crop.setName("");
        crop.setDescription("Nursery site must be rotated every 3-4 years.");
        lst.add(crop);

        crop = new Remedy();crop.setId("44");crop.setName("");
        crop.setDescription("Addition of neem and mustard cakes @ 2 t/ ha is also helpful in lowering the disease incidence.");
        lst.add(crop);

        crop = new Remedy();crop.setId("45");crop.setName("");
        crop.setDescription("Soil solarization by spreading transparent polythene sheet for 60 days during summer months or sterilization of nursery beds with formalin is recommended.");
        lst.add(crop);

        crop = new Remedy();crop.setId("46");crop.setName("");
        crop.setDescription("Drench the nursery\u2019 beds\u2019 with Following Items.");
        lst.add(crop);

        crop = new Remedy();crop.setId("47");crop.setName("");
        crop.setDescription("Removal and destruction of infected plants is mandatory to avoid further disease spread.");
        lst.add(crop);

        crop = new Remedy();crop.setId("48");crop.setName("");
        crop.setDescription("Plant disease free plants in well drained areas.");
        lst.add(crop);

        crop = new Remedy();crop.setId("49");crop.setName("");
        crop.setDescription("Adopt cultural practices to avoid injury to the roots or collar, and _ rotating contaminated sites with non-host monocots plants.");
        lst.add(crop);

        crop = new Remedy();crop.setId("50");crop.setName("");
        crop.setDescription("Dip healthy grafted plants in 1% copper sulphate solution for 1.5 h.");
        lst.add(crop);

        crop = new Remedy();crop.setId("51");crop.setName("");
        crop.setDescription("Remove and destroy infected plant parts, mummified fruits, dead twigs and pruned branches.");
        lst.add(crop);

        crop = new Remedy();crop.setId("52");crop.setName("");
        crop.setDescription("Avoid mechanical injuries.");
        lst.add(crop);

        crop = new Remedy();crop.setId("53");crop.setName("");
        crop.setDescription("Application of balanced fertilizers on the basis of leaf and soil analysis");
        lst.add(crop);

        crop = new Remedy();crop.setId("54");crop.setName("");
        crop.setDescription("Properly irrigate during hot dry periods to avoid tree stress.");
        lst.add(crop);

        crop = new Remedy();crop.setId("55");crop.setName("");
        crop.setDescription("Protect plants from high and _ low temperature injuries");
        lst.add(crop);

        crop = new Remedy();crop.setId("56");crop.setName("");
        crop.setDescription("Ensure effective control of insect-pests and diseases");
        lst.add(crop);

        crop = new Remedy();crop.setId("57");crop.setName("");
        // Remedy "57", the last of the "Following Items" remedies, gets chemicals "24"
        // (carbendazim, "0.05") and "25" (captan, "0.3") through insertRemedyChemMapData.
        crop.setDescription("postharvest and late dormancy stage in the last week of February Sprays of Following Items");
        lst.add(crop);

        crop = new Remedy();crop.setId("58");crop.setName("");
        // The description is built with + from several string literals, which are joined at
        // compile time. Where one piece ends with a space and the next begins with one, as in
        // "healthy " + " part", the stored text has two spaces in a row.
        crop.setDescription("For treatment of wounds the canker portion is scarified upto healthy " +
                " part with sharp edged knife during winter, cleaned with spirit and then paste or " +
                "paint is applied during the dormancy in " +
                " the winter months. Commonly used paste/ paints are \u2018Chaubattia paste/ paint\u2019, \u2018Bordeaux paint\u2019 and copper oxychloride paint. " +
                " A combination of cow dung, clay soil and water in equal quantity and addition of carbendazim (10 g/It) is the cheapest way for " +
                " controlling all types of cankers.");
        lst.add(crop);

        crop = new Remedy();crop.setId("59");crop.setName("");
        crop.setDescription("Use of disease free plant material for propagation");
        lst.add(crop);

        crop = new Remedy();crop.setId("60");crop.setName("");
        crop.setDescription("Plant only healthy plants.");
        lst.add(crop);

        crop = new Remedy();crop.setId("61");crop.setName("");
        crop.setDescription("Destroy the infected plants.");
        lst.add(crop);

        // Remedy texts for IDs 59–62 are repeated word for word as 63–66 and again as 67–70. Each
        // group of four has its own IDs because the remedy map links every remedy ID to exactly
        // one problem: 59–62 go to problem 10, 63–66 to problem 11, and 67–70 to problem 12.
        // Editing one copy does not change the others.
        crop = new Remedy();crop.setId("62");crop.setName("");
        crop.setDescription("Although most of the viruses are has unstable, yet use of disinfected farm implements like knife and " +
                " secateurs for budding, grafting and pruning each tree separately with rectified spirit.");
        lst.add(crop);

        crop = new Remedy();crop.setId("63");crop.setName("");
        crop.setDescription("Use of disease free plant material for propagation");
        lst.add(crop);

        crop = new Remedy();crop.setId("64");crop.setName("");
        crop.setDescription("Plant only healthy plants.");
        lst.add(crop);

        crop = new Remedy();crop.setId("65");crop.setName("");
        crop.setDescription("Destroy the infected plants.");
        lst.add(crop);

        crop = new Remedy();crop.setId("66");crop.setName("");
        crop.setDescription("Although most of the viruses are has unstable, yet use of disinfected farm implements like knife and " +
                " secateurs for budding, grafting and pruning each tree separately with rectified spirit.");
        lst.add(crop);

        crop = new Remedy();crop.setId("67");crop.setName("");
        crop.setDescription("Use of disease free plant material for propagation");
        lst.add(crop);

        crop = new Remedy();crop.setId("68");crop.setName("");
        crop.setDescription("Plant only healthy plants.");
        lst.add(crop);

        crop = new Remedy();crop.setId("69");crop.setName("");
        crop.setDescription("Destroy the infected plants.");
        lst.add(crop);

        crop = new Remedy();crop.setId("70");crop.setName("");
        crop.setDescription("Although most of the viruses are has unstable, yet use of disinfected farm implements like knife and " +
                " secateurs for budding, grafting and pruning each tree separately with rectified spirit.");
        lst.add(crop);

        // All fifty Remedy objects are handed to insertRemedies in one call.
        DBHelper dbHelper = new DBHelper(context);
        dbHelper.insertRemedies(lst);
        // This Toast reports the PROBIMAGEMAP row count, not a remedy count. In the constructor's
        // order it runs before insertProbImageMapData, so the number shown comes from before the
        // image-map rows are written.
        Toast.makeText(context,"PROBIMAGEMAP Count: "+dbHelper.getDataRecordCount("PROBIMAGEMAP"),Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds fifty link rows, IDs "1" to "50", each tying one remedy to one problem. Every row's
     * remedy ID equals its own ID plus 20. For example, row "13" links remedy "33" to problem "5".
     * The problems get their remedies in contiguous runs: problem 1 gets 21–23, 2 gets 24–26, 3
     * gets 27–30, 4 gets 31–32, 5 gets 33–38, 6 gets 39–42, 7 gets 43–47, 8 gets 48–50, 9 gets
     * 51–58, 10 gets 59–62, 11 gets 63–66 and 12 gets 67–70.
     */
    public void insertRemedyProbMapData(Context context){
        ArrayList<RemedyMap> lst = new ArrayList<>();
        RemedyMap crop = new RemedyMap();

        crop = new RemedyMap();
        crop.setId("1");
        crop.setRemedyId("21");
        crop.setProbId("1");
        lst.add(crop);

        crop = new RemedyMap();
        crop.setId("2");
        crop.setRemedyId("22");
        crop.setProbId("1");
        lst.add(crop);

        crop = new RemedyMap();
        crop.setId("3");
        crop.setRemedyId("23");
        crop.setProbId("1");
        lst.add(crop);

        // Here the problem ID moves to "2", so rows "4" to "6" give Marssonina blotch its three
        // remedies, "24", "25" and "26".
        crop = new RemedyMap();
        crop.setId("4");
        crop.setRemedyId("24");
        crop.setProbId("2");
        lst.add(crop);

        crop = new RemedyMap();
        crop.setId("5");
        crop.setRemedyId("25");
        crop.setProbId("2");
        lst.add(crop);

        crop = new RemedyMap();
        crop.setId("6");
        crop.setRemedyId("26");
        crop.setProbId("2");
        lst.add(crop);

        crop = new RemedyMap();
        crop.setId("7");
        crop.setRemedyId("27");
        crop.setProbId("3");
        lst.add(crop);

        crop = new RemedyMap();
        crop.setId("8");
        crop.setRemedyId("28");
        crop.setProbId("3");
        lst.add(crop);

        crop = new RemedyMap();
        crop.setId("9");
        crop.setRemedyId("29");
        crop.setProbId("3");
        lst.add(crop);

        crop = new RemedyMap();
        crop.setId("10");
        crop.setRemedyId("30");
        crop.setProbId("3");
        lst.add(crop);

        crop = new RemedyMap();
        crop.setId("11");
        crop.setRemedyId("31");
        crop.setProbId("4");
        lst.add(crop);

        crop = new RemedyMap();
        crop.setId("12");
        crop.setRemedyId("32");
        crop.setProbId("4");
        lst.add(crop);

        crop = new RemedyMap();
        crop.setId("13");
        crop.setRemedyId("33");
        crop.setProbId("5");
        lst.add(crop);

        crop = new RemedyMap();
        crop.setId("14");
        crop.setRemedyId("34");
        crop.setProbId("5");
        lst.add(crop);

        crop = new RemedyMap();
        crop.setId("15");
        crop.setRemedyId("35");
        crop.setProbId("5");
        lst.add(crop);

        crop = new RemedyMap();
        crop.setId("16");
        crop.setRemedyId("36");
        crop.setProbId("5");
        lst.add(crop);

        crop = new RemedyMap();
        crop.setId("17");
        crop.setRemedyId("37");
        crop.setProbId("5");
        lst.add(crop);

        crop = new RemedyMap();
        crop.setId("18");
        crop.setRemedyId("38");
        crop.setProbId("5");
        lst.add(crop);

        crop = new RemedyMap();
        crop.setId("19");
        crop.setRemedyId("39");
        crop.setProbId("6");
        lst.add(crop);

        crop = new RemedyMap();
        crop.setId("20");
        crop.setRemedyId("40");
        crop.setProbId("6");
        lst.add(crop);

        crop = new RemedyMap();
        crop.setId("21");
        crop.setRemedyId("41");
        crop.setProbId("6");
        lst.add(crop);

        crop = new RemedyMap();
        crop.setId("22");
        crop.setRemedyId("42");
        crop.setProbId("6");
        lst.add(crop);

        crop = new RemedyMap();
        crop.setId("23");
        crop.setRemedyId("43");
        crop.setProbId("7");
        lst.add(crop);

        crop = new RemedyMap();
        crop.setId("24");
        crop.setRemedyId("44");
        crop.setProbId("7");
        lst.add(crop);

        crop = new RemedyMap();
        crop.setId("25");
        crop.setRemedyId("45");
        crop.setProbId("7");
        lst.add(crop);

        crop = new RemedyMap();
        crop.setId("26");
        crop.setRemedyId("46");
        crop.setProbId("7");
        lst.add(crop);

        crop = new RemedyMap();
        crop.setId("27");
        crop.setRemedyId("47");
        crop.setProbId("7");
        lst.add(crop);

        crop = new RemedyMap();
        crop.setId("28");
        crop.setRemedyId("48");
        crop.setProbId("8");
        lst.add(crop);

        crop = new RemedyMap();
        crop.setId("29");
        crop.setRemedyId("49");
        crop.setProbId("8");
        lst.add(crop);

        crop = new RemedyMap();
        crop.setId("30");
        crop.setRemedyId("50");
        crop.setProbId("8");
        lst.add(crop);

        crop = new RemedyMap();
        crop.setId("31");
        crop.setRemedyId("51");
        crop.setProbId("9");
        lst.add(crop);

        crop = new RemedyMap();
        crop.setId("32");
        crop.setRemedyId("52");
        crop.setProbId("9");
        lst.add(crop);

        crop = new RemedyMap();
        crop.setId("33");
        crop.setRemedyId("53");
        crop.setProbId("9");
        lst.add(crop);

        crop = new RemedyMap();
        crop.setId("34");
        crop.setRemedyId("54");
        crop.setProbId("9");
        lst.add(crop);

        crop = new RemedyMap();
        crop.setId("35");
        crop.setRemedyId("55");
        crop.setProbId("9");
        lst.add(crop);

        crop = new RemedyMap();
        crop.setId("36");
        crop.setRemedyId("56");
        crop.setProbId("9");
        lst.add(crop);

        // Problem "9", Cankers, has the longest run, rows "31" to "38" covering remedies "51" to
        // "58". Remedy "57" within it also carries two chemicals.
        crop = new RemedyMap();
        crop.setId("37");
        crop.setRemedyId("57");
        crop.setProbId("9");
        lst.add(crop);

        crop = new RemedyMap();
        crop.setId("38");
        crop.setRemedyId("58");
        crop.setProbId("9");
        lst.add(crop);

        // From here on, each virus-type problem, "10", "11" and "12", gets its own block of four
        // remedy IDs, even though the texts in these blocks are identical.
        crop = new RemedyMap();
        crop.setId("39");
        crop.setRemedyId("59");
        crop.setProbId("10");
        lst.add(crop);

        crop = new RemedyMap();
        crop.setId("40");
        crop.setRemedyId("60");
        crop.setProbId("10");
        lst.add(crop);

        crop = new RemedyMap();
        crop.setId("41");
        crop.setRemedyId("61");
        crop.setProbId("10");
        lst.add(crop);

        crop = new RemedyMap();
        crop.setId("42");
        crop.setRemedyId("62");
        crop.setProbId("10");
        lst.add(crop);

        crop = new RemedyMap();
        crop.setId("43");
        crop.setRemedyId("63");
        crop.setProbId("11");
        lst.add(crop);

        crop = new RemedyMap();
        crop.setId("44");
        crop.setRemedyId("64");
        crop.setProbId("11");
        lst.add(crop);

        crop = new RemedyMap();
        crop.setId("45");
        crop.setRemedyId("65");
        crop.setProbId("11");
        lst.add(crop);

        crop = new RemedyMap();
        crop.setId("46");
        crop.setRemedyId("66");
        crop.setProbId("11");
        lst.add(crop);

        crop = new RemedyMap();
        crop.setId("47");
        crop.setRemedyId("67");
        crop.setProbId("12");
        lst.add(crop);

        crop = new RemedyMap();
        crop.setId("48");
        crop.setRemedyId("68");
        crop.setProbId("12");
        lst.add(crop);

        crop = new RemedyMap();
        crop.setId("49");
        crop.setRemedyId("69");
        crop.setProbId("12");
        lst.add(crop);

        crop = new RemedyMap();
        crop.setId("50");
        crop.setRemedyId("70");
        crop.setProbId("12");
        lst.add(crop);

        // insertProbRemedyMap receives all fifty link rows in one call. The remedy and problem IDs
        // they name were inserted by the two earlier steps in the constructor.
        DBHelper dbHelper = new DBHelper(context);
        dbHelper.insertProbRemedyMap(lst);
        // This is the same PROBIMAGEMAP count as in insertRemedyData. It is still read before the
        // image-map step runs.
        Toast.makeText(context,"PROBIMAGEMAP Count: "+dbHelper.getDataRecordCount("PROBIMAGEMAP"),Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds twenty-five chemical rows with IDs "1" to "25". Each row pairs a chemical name with a
     * quantity stored as text. Names repeat under different IDs: mancozeb appears as 2, 12 and 21,
     * and carbendazim as 3, 9, 18 and 24. This is because each row is linked to exactly one
     * remedy, and the quantity can differ from one remedy to another. For example, carbendazim is
     * "0.05" under ID 3 but "0.1" under ID 18.
     */
    public void insertChemicalItemData(Context context){
        ArrayList<ChemicalItem> lst = new ArrayList<>();
        ChemicalItem crop = new ChemicalItem();

        crop = new ChemicalItem();
        crop.setId("1");crop.setName("Urea");
        // The quantity is stored as a string with no unit attached in this code. Any arithmetic on
        // it needs parsing first, and how to read the number depends on the text of the remedy
        // that lists it.
        crop.setQuantity("5");
        lst.add(crop);

        crop = new ChemicalItem();
        crop.setId("2");crop.setName("mancozeb");
        crop.setQuantity("0.3");
        lst.add(crop);

        crop = new ChemicalItem();
        // Several names carry one or more trailing spaces, which are kept exactly as written.
        // Comparing names as strings would therefore treat "carbendazim " (one space) and
        // "carbendazim  " (two spaces, ID 18) as different values unless the text is trimmed
        // first.
        crop.setId("3");crop.setName("carbendazim ");
        crop.setQuantity("0.05");
        lst.add(crop);

        crop = new ChemicalItem();
        crop.setId("4");crop.setName("propineb ");
        crop.setQuantity("0.3");
        lst.add(crop);

        crop = new ChemicalItem();
        crop.setId("5");crop.setName("dodine ");
        crop.setQuantity("0.075");
        lst.add(crop);

        crop = new ChemicalItem();
        crop.setId("6");crop.setName("zineb ");
        crop.setQuantity("0.3");
        lst.add(crop);

        crop = new ChemicalItem();
        crop.setId("7");crop.setName("thiophanate methyl ");
        crop.setQuantity("0.05");
        lst.add(crop);

        crop = new ChemicalItem();
        crop.setId("8");crop.setName("Ziram");
        crop.setQuantity("0.3");
        lst.add(crop);

        // ID "9" repeats the name and quantity of ID "3". It is a separate row so that remedy "30"
        // has its own copy, while ID "3" belongs to remedy "26".
        crop = new ChemicalItem();
        crop.setId("9");crop.setName("carbendazim ");
        crop.setQuantity("0.05");
        lst.add(crop);

        crop = new ChemicalItem();
        crop.setId("10");crop.setName("hexaconazole ");
        crop.setQuantity("0.05");
        lst.add(crop);

        crop = new ChemicalItem();
        crop.setId("11");crop.setName("difenoconazole  ");
        crop.setQuantity("0.015");
        lst.add(crop);

        crop = new ChemicalItem();
        crop.setId("12");crop.setName("mancozeb");
        crop.setQuantity("0.3");
        lst.add(crop);

        crop = new ChemicalItem();
        crop.setId("13");crop.setName("hexaconazole  ");
        crop.setQuantity("0.05");
        lst.add(crop);

        crop = new ChemicalItem();
        crop.setId("14");crop.setName("propineb ");
        crop.setQuantity("0.3");
        lst.add(crop);

        crop = new ChemicalItem();
        crop.setId("15");crop.setName("dodine ");
        crop.setQuantity("0.075");
        lst.add(crop);

        crop = new ChemicalItem();
        crop.setId("16");crop.setName("difenoconazole  ");
        crop.setQuantity("0.015");
        lst.add(crop);

        crop = new ChemicalItem();
        crop.setId("17");crop.setName("flusilazole ");
        crop.setQuantity("0.025");
        lst.add(crop);

        crop = new ChemicalItem();
        crop.setId("18");crop.setName("carbendazim  ");
        crop.setQuantity("0.1");
        lst.add(crop);

        crop = new ChemicalItem();
        crop.setId("19");crop.setName("aureofungin   ");
        crop.setQuantity("0.02");
        lst.add(crop);

        crop = new ChemicalItem();
        crop.setId("20");crop.setName("copper sulphate ");
        crop.setQuantity("0.02");
        lst.add(crop);

        crop = new ChemicalItem();
        crop.setId("21");crop.setName("mancozeb");
        crop.setQuantity("0.3");
        lst.add(crop);

        crop = new ChemicalItem();
        crop.setId("22");crop.setName("hexaconazole ");
        crop.setQuantity("0.075");
        lst.add(crop);

        crop = new ChemicalItem();
        crop.setId("23");crop.setName("aureofungin   ");
        crop.setQuantity("0.04");
        lst.add(crop);

        crop = new ChemicalItem();
        crop.setId("24");crop.setName("carbendazim ");
        crop.setQuantity("0.05");
        lst.add(crop);

        crop = new ChemicalItem();
        crop.setId("25");crop.setName("captan ");
        crop.setQuantity("0.3");
        lst.add(crop);

        // All twenty-five ChemicalItem objects go to insertChemicalItem in one call. They must
        // exist before insertRemedyChemMapData names their IDs.
        DBHelper dbHelper = new DBHelper(context);
        dbHelper.insertChemicalItem(lst);
        Toast.makeText(context,"Prob: "+dbHelper.getCrops().size(),Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds twenty-five link rows in which each row's own ID equals its chemical ID. As a result,
     * every chemical is attached to exactly one remedy. The remedies that receive chemicals are 21
     * (chemical 1), 26 (2–8), 30 (9–11), 32 (12–17), 38 (18–20), 42 (21), 46 (22–23) and 57
     * (24–25). Worked through: problem "2" maps to remedy "26" in the remedy map, and remedy "26"
     * maps here to chemicals "2" to "8", from mancozeb at "0.3" through Ziram at "0.3".
     */
    public void insertRemedyChemMapData(Context context){
        ArrayList<RemedyChemicalMap> lst = new ArrayList<>();
        RemedyChemicalMap crop = new RemedyChemicalMap();
        // Row "1" is the only link for remedy "21", tying the spray advice for problem "1" to
        // chemical "1", Urea, with quantity "5".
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

        // The remedy ID changes from "32" to "38" here, which starts the soil-drench chemicals for
        // problem "5", White Root Rot.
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

        // Remedy "42", the collar-region treatment for problem "6", gets only chemical "21",
        // mancozeb at "0.3".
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

        // insertRemedyChemMap receives the rows in ID order from "1" to "25".
        DBHelper dbHelper = new DBHelper(context);
        dbHelper.insertRemedyChemMap(lst);
        Toast.makeText(context,"Prob: "+dbHelper.getCrops().size(),Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds eight image rows with IDs "1" to "8". Each name is a lowercase, underscore-joined
     * string, and each description is empty. The names are stored exactly as spelled, so any code
     * that turns an image name into a file or resource has to match these spellings character for
     * character.
     */
    public void insertImgData(Context context){
        ArrayList<Img> lst = new ArrayList<>();
        Img crop = new Img();

        // Image IDs "1" to "7" line up with problem IDs "1" to "7" in insertProbImageMapData. The
        // name "cankers" under ID "8" is the exception and goes to problem "9".
        crop = new Img();
        crop.setId("1");
        crop.setName("apple_scab");
        crop.setDescription("");
        lst.add(crop);

        crop = new Img();
        crop.setId("2");
        crop.setName("leaf_fall");
        crop.setDescription("");
        lst.add(crop);

        crop = new Img();
        crop.setId("3");
        crop.setName("powdery_mildow");
        crop.setDescription("");
        lst.add(crop);

        crop = new Img();
        crop.setId("4");
        crop.setName("leaf_spots_and_blights");
        crop.setDescription("");
        lst.add(crop);

        crop = new Img();
        crop.setId("5");
        crop.setName("white_root_root");
        crop.setDescription("");
        lst.add(crop);

        crop = new Img();
        crop.setId("6");
        crop.setName("collor_rot");
        crop.setDescription("");
        lst.add(crop);

        crop = new Img();
        crop.setId("7");
        crop.setName("seeding_blight");
        crop.setDescription("");
        lst.add(crop);

        crop = new Img();
        crop.setId("8");
        crop.setName("cankers");
        crop.setDescription("");
        lst.add(crop);

        // insertProblemImgs receives all eight Img objects. These IDs become the imgId values of
        // the mapping built next.
        DBHelper dbHelper = new DBHelper(context);
        dbHelper.insertProblemImgs(lst);
        Toast.makeText(context,"Prob: "+dbHelper.getCrops().size(),Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds eight rows that attach an image to a problem under crop "1". Every row here uses crop
     * "1", so the other five crops get no image links from this data. Problems "8", "10", "11" and
     * "12" also end up with no image, because no row names them.
     */
    public void insertProbImageMapData(Context context){
        ArrayList<ImageMap> lst = new ArrayList<>();
        ImageMap crop = new ImageMap();

        // Each row sets four IDs: its own, the image, the problem and the crop. The image, problem
        // and crop IDs must match rows inserted by insertImgData, insertProbData and
        // insertCropData.
        crop = new ImageMap();
        crop.setId("1");crop.setImgId("1");
        crop.setProbId("1");crop.setCropId("1");
        lst.add(crop);

        crop = new ImageMap();
        crop.setId("2");crop.setImgId("2");
        crop.setProbId("2");crop.setCropId("1");
        lst.add(crop);

        crop = new ImageMap();
        crop.setId("3");crop.setImgId("3");
        crop.setProbId("3");crop.setCropId("1");
        lst.add(crop);

        crop = new ImageMap();
        crop.setId("4");crop.setImgId("4");
        crop.setProbId("4");crop.setCropId("1");
        lst.add(crop);

        crop = new ImageMap();
        crop.setId("5");crop.setImgId("5");
        crop.setProbId("5");crop.setCropId("1");
        lst.add(crop);

        crop = new ImageMap();
        crop.setId("6");crop.setImgId("6");
        crop.setProbId("6");crop.setCropId("1");
        lst.add(crop);

        crop = new ImageMap();
        crop.setId("7");crop.setImgId("7");
        crop.setProbId("7");crop.setCropId("1");
        lst.add(crop);

        // This is the only row where image and problem IDs differ. Image "8" ("cankers") goes to
        // problem "9" (Cankers), and problem "8" is skipped.
        crop = new ImageMap();
        crop.setId("8");crop.setImgId("8");
        crop.setProbId("9");crop.setCropId("1");
        lst.add(crop);

        // This is the last step in the constructor's sequence. Once it completes, every set and
        // every mapping described above has been handed to DBHelper.
        DBHelper dbHelper = new DBHelper(context);
        dbHelper.insertProbImgMap(lst);
        // Because this runs after insertProbImgMap, this PROBIMAGEMAP count is the first one in
        // the sequence read after image-map rows have been inserted.
        Toast.makeText(context,"PROBIMAGEMAP Count: "+dbHelper.getDataRecordCount("PROBIMAGEMAP"),Toast.LENGTH_SHORT).show();
    }
}
