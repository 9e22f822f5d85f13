/*
 * Builds the fixed reference data for a crop pest and disease guide and writes it through DBHelper
 * the first time a DataEntry is constructed against an empty store. The constructor asks DBHelper
 * for the record count under the "CROP" argument and, only when that count is zero, runs ten
 * insert methods in a set order. Each insert method fills an ArrayList with entity objects whose
 * ids are the strings "1", "2" and so on, then hands the whole list to one DBHelper call. Six
 * lists hold crops, problems, symptoms, remedies, chemicals and image names. Four map lists join
 * them by those string ids, and each map is inserted after every list it refers to. No state is
 * kept between calls, because every method opens its own DBHelper from the Context it is given.
 */
package com.app.hphds.entity;

import android.content.Context;

import com.app.hphds.web.DBHelper;

import java.util.ArrayList;

/**
 * Holds no fields. All of its work happens as a side effect of construction or of calling one of
 * the public insert methods, and each of those takes the Context it needs as a parameter instead
 * of reading it from the instance.
 */
public class DataEntry {

    /**
     * Constructing this object can trigger every seeding insert, so the cost of building it
     * depends on whether the store already holds crop rows. The Context is passed straight down to
     * each insert method.
     */
    public DataEntry(Context context) {

        // This helper serves only the count check; each insert method below builds its own
        // DBHelper from the same Context.
        DBHelper dbHelper = new DBHelper(context);

        // Seed the local database only when no crops are stored yet
        int count = dbHelper.getDataRecordCount("CROP");
        // Only the crop count gates the whole block. Once any crop row is present, none of the ten
        // inserts runs again, whatever the other lists hold. A count of zero is the sole trigger,
        // and any positive count skips seeding entirely.
        if (count == 0) {

            // The plain lists of crops, problems, symptoms and remedies go first, so that the map
            // lists after them cite ids that have already been written.
            insertCropData(context);
            insertProbData(context);
            insertSymptomData(context);
            insertRemedyData(context);
            // The remedy-problem map runs only after both the problem list and the remedy list
            // have been stored. Moving it earlier would write rows that point at ids not yet
            // present; whether DBHelper rejects that is decided there, not here.
            insertRemedyProbMapData(context);
            // Chemicals are written before the remedy-chemical map that cites their ids.
            insertChemicalItemData(context);
            insertRemedyChemMapData(context);
            // The symptom-problem map comes later than the other maps, but both lists it cites,
            // symptoms and problems, are already stored by this point.
            insertSymptomProbMapData(context);
            // Image names are stored before the image map, which cites image, problem and crop ids
            // together, so this pair has to stay at the end of the sequence.
            insertImgData(context);
            insertProbImageMapData(context);

        }

    }

    /**
     * Builds six crop rows with ids "1" to "6", each with an empty description, and stores them
     * with one insertCrops call. Only crop "1" is cited elsewhere in this class, by the image map.
     * The other five crops have no problem or image rows here.
     */
    public void insertCropData(Context context) {

        ArrayList<Crop> lst = new ArrayList<Crop>();
        // A new Crop is created before each row. Reusing one object would add the same reference
        // six times, and every slot in the list would then show the last values set.
        Crop crop = new Crop();
        crop.setId("1");
        crop.setName("Apple");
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

        DBHelper dbHelper = new DBHelper(context);
        // The full list goes to DBHelper in a single call, and the list is not kept after the
        // method returns.
        dbHelper.insertCrops(lst);
    }

    /**
     * Builds fifteen problem rows with ids "1" to "15" and stores them through insertDiseases.
     * Each problem id is reused by number in the symptom, remedy and image maps, so problem "n"
     * lines up with symptom "n" and remedy "n". The description holds an organism line for ids 1
     * to 8, is empty for 9, reads "Pest" for 10 to 14 and holds a lettered list for 15.
     */
    public void insertProbData(Context context) {

        ArrayList<Problem> lst = new ArrayList<Problem>();
        // The variable is named crop but holds Problem objects. It is reassigned to a new instance
        // before each row so that the list keeps fifteen distinct objects.
        Problem crop = new Problem();
        crop.setId("1");
        crop.setName("Apple Scab");
        crop.setDescription("Casual Oraganism: Venturia inaequalis");
        lst.add(crop);
        crop = new Problem();
        crop.setId("2");
        crop.setName("Premature leaf fall / Marssonina blotch");
        crop.setDescription("Casual Oraganism: Marssonina coronaria");
        lst.add(crop);
        crop = new Problem();
        crop.setId("3");
        crop.setName("Powdery Mildew");
        crop.setDescription("Casual Oraganism: Podosphaera leucotricha");
        lst.add(crop);
        crop = new Problem();
        crop.setId("4");
        crop.setName("Leaf Spots and Blight");
        crop.setDescription("Casual Oraganism: Alternaria mali, Alternaria alternata, Phylosticta spp.");
        lst.add(crop);
        crop = new Problem();
        crop.setId("5");
        crop.setName("White Root Rot");
        crop.setDescription("Casual Oraganism: Dematophora necatrix");
        lst.add(crop);
        crop = new Problem();
        crop.setId("6");
        crop.setName("Collar Rot");
        crop.setDescription("Casual Oraganism: Phytophthora cactorum");
        lst.add(crop);
        crop = new Problem();
        crop.setId("7");
        crop.setName("Seedling Blight");
        crop.setDescription("Casual Oraganism: Sclerotium rolfsii");
        lst.add(crop);
        crop = new Problem();
        crop.setId("8");
        crop.setName("Crown Gall and Hairy Root");
        crop.setDescription("Casual Oraganism: Agrobacterium tumefaciens, Agrobacterium rhizogenes");
        lst.add(crop);
        crop = new Problem();
        crop.setId("9");
        crop.setName("Cankers");
        // Problem 9 groups several canker kinds, so its description is left empty; the kinds are
        // named only in the text of symptom 9.
        crop.setDescription("");
        lst.add(crop);
        crop = new Problem();
        crop.setId("10");
        crop.setName("San Jose scale");
        // Ids 10 to 14 all carry the description "Pest" in place of the organism line that ids 1
        // to 8 have.
        crop.setDescription("Pest");
        lst.add(crop);
        crop = new Problem();
        crop.setId("11");
        crop.setName("Woolly apple aphid");
        crop.setDescription("Pest");
        lst.add(crop);
        crop = new Problem();
        crop.setId("12");
        crop.setName("Phytophagous mites");
        crop.setDescription("Pest");
        lst.add(crop);
        crop = new Problem();
        crop.setId("13");
        crop.setName("Borers");
        crop.setDescription("Pest");
        lst.add(crop);
        crop = new Problem();
        crop.setId("14");
        crop.setName("Blossom thrips");
        crop.setDescription("Pest");
        lst.add(crop);

        crop = new Problem();
        crop.setId("15");
        crop.setName("Virus/Viroid Diseases");
        // One problem row groups three virus or viroid conditions as (a), (b) and (c), separated
        // by <br> tags. Symptom 15 and remedy 15 reuse the same letters, so the three texts can be
        // read side by side.
        crop.setDescription("(a) Apple Chlorotic Leaf Spot<br>(b) Apple Moaic<br>(c) Dapple Apple Viroid");
        lst.add(crop);


        DBHelper dbHelper = new DBHelper(context);
        // insertDiseases receives all fifteen rows, the pest rows included, in id order.
        dbHelper.insertDiseases(lst);
    }

    /**
     * Builds fifteen remedy rows whose names are all empty. The advice lives entirely in the
     * description, as numbered steps joined by <br> tags. Remedy "n" is paired with problem "n" by
     * the remedy-problem map. Remedies 1 to 7 and 9 also get chemical rows through the
     * remedy-chemical map.
     */
    public void insertRemedyData(Context context) {

        ArrayList<Remedy> lst = new ArrayList<Remedy>();
        Remedy crop = new Remedy();
        crop.setId("1");
        crop.setName("");
        // Remedy 1 names urea at 5 percent. Chemical row 1 stores that dose as the string "5", and
        // remedy-chemical map row 1 links the two.
        crop.setDescription("1. Practice field sanitation to reduce the initial inoculum. Collect and destroy the fallen leaves in winter.Also spray urea (5%) at pre-leaffall stage.<br>2. Follow proper training and pruning of the trees to allow free air movement and rapid drying of foliage.<br>3. Follow  the fungicidal spray schedule recommended by  the University  and Department of Horticulture.");
        lst.add(crop);
        crop = new Remedy();
        crop.setId("2");
        crop.setName("");
        // Remedy 2 lists seven fungicides. Chemical ids 2 to 8 copy them with their percentages,
        // for example mancozeb at "0.3", and map rows 2 to 8 attach all seven to this remedy.
        crop.setDescription("1. Collect the fallen leaves and fruits from orchard floor and destroy them preferably in a composting pit.<br>2. Following appropriate pruning allows adequate air circulation and help to reduce disease development.<br>3. Initiate spray of recommended fungicides at least in the first fortnight of June and repeat at an interval of 20 days.Recommended fungicides are mancozeb (0.3%), carbendazim (0.05%), propineb (0.3%), dodine (0.07 5%), zineb (0.3%), thiophanate methyl (0.05%), ziram (0.3%) etc.");
        lst.add(crop);
        crop = new Remedy();
        crop.setId("3");
        crop.setName("");
        // Chemical ids 9, 10 and 11 (carbendazim, hexaconazole and difenoconazole) are tied to
        // this remedy by map rows 9 to 11. They match the three fungicides named in step 4.
        crop.setDescription("1. A combination of special winter and spring  pruning is necessary to keep the disease under check.<br>2. ln severely affected orchards, one year old shoots should be removed with top few buds up to 2-3 inches in winter.<br>3. At  the pink bud stage, the diseased blossoms and leaves should be pruned in the wee hours avoiding shaking of tw1gs.<br>4. A spray schedule comprising four sprays at dormant, green tip, petal fall stages and 20 days after the third spray with carbendazim (0.05 %) or hexaconazole (0.05%)  or difenoconazole (0.015%) is recommended.");
        lst.add(crop);
        crop = new Remedy();
        crop.setId("4");
        crop.setName("");
        // Six chemicals, ids 12 to 17, hang off this remedy. They cover both the protective sprays
        // and the post-infection sprays named in step 2.
        crop.setDescription("1. Destroy diseased shoots and other pruning material and plough down fallen leaves in soil.<br>2. Primary infection (2-3 weeks after petal fall) can be checked by giving protective sprays with mancozeb (0.3%), propineb (0.3%), whereas dodine (0.075%), hexaconazole (0.05%), difenoconazole (0.015%), or flusilazole (0.025%) are highly effective at post-infection stages.");
        lst.add(crop);
        crop = new Remedy();
        crop.setId("5");
        crop.setName("");
        // Map rows 18 to 20 attach carbendazim at "0.1" and aureofungin and copper sulphate at
        // "0.02" each, which is the soil drench in step 6.
        crop.setDescription("1. The infested site should be avoided for planting new trees as far as possible. Else, before planting trees in infested sites, soil sterilization with formalin should be done.<br>2. Infested fields should be kept fallow with frequent cultivation of crops like maize to starve the pathogen.<br>3. Drainage in the orchard should  be improved as the disease progress is faster in water logged areas.<br>4. Application of organic amendments such as neem cake and deodar needles or green manures should also be practised.<br>5. The acidic soil should be amended by applying lime for some years.<br>6. Use of various chemicals as a deep drench in soil is very effective for its management. Soil drenching with carbendazim (0.1%)  or aureofungin (0.02%) +copper sulphate (0.02%) with the onset of rainy season has been recommended.");
        lst.add(crop);
        crop = new Remedy();
        crop.setId("6");
        crop.setName("");
        // Only the mancozeb drench is linked, through chemical 21. The paints named in step 4 have
        // no chemical rows.
        crop.setDescription("1. Grafting point should be kept at least 18-20 cm above the ground level.<br>2. General orchard management  practices such as improved drainage around the tree base, removal of crop refuse and avoiding injury to the stem during field operation are helpful in restricting the disease spread.<br>3. Putting sand around the stem upto one foot area upto 10 cm depth does not allow the water to stand and thus avoid the infection by pathogen.<br>4. Scarification of wounds near the collar region and application of fungicidal paints including Bordeaux  paint or any other copper paint are useful to check the spread of infection in diseased trees. Drenching with mancozeb (0.3%) during the month of April and October  is effective to control this disease.");
        lst.add(crop);
        crop = new Remedy();
        crop.setId("7");
        crop.setName("");
        // Map rows 22 and 23 attach chemical 22, hexaconazole at "0.075", and chemical 23,
        // aureofungin at "0.04", to this remedy.
        crop.setDescription("1. Nursery site must be rotated every 3-4 years.<br>2. Addition of neem and mustard  cakes @ 2 t/ ha is also helpful in lowering the disease incidence.<br>3. Soil solarization by spreading transparent polythene sheet for 60 days during summer months or sterilization of nursery beds with formalin is recommended.<br>4. Drench the nursery beds with hexaconazole (0.075%).<br>5. Removal and destruction of infected plants is mandatory to avoid further disease spread.");
        lst.add(crop);
        crop = new Remedy();
        crop.setId("8");
        crop.setName("");
        // No remedy-chemical row points at remedy 8, so it has no chemical list; its copper
        // sulphate dip exists only in this text.
        crop.setDescription("1. Plant disease free plants in well drained areas.<br>2. Adopt cultural practices to avoid injury to the roots or collar,and rotating contaminated nursery sites with non-host monocot plants.<br>3. Dip healthy grafted plants in 1% copper sulphate solution for 1.5 h.");
        lst.add(crop);
        crop = new Remedy();
        crop.setId("9");
        crop.setName("");
        // Map rows 24 and 25 give this remedy carbendazim at "0.05" and captan at "0.3", the two
        // sprays in step 7.
        crop.setDescription("1. Remove and destroy infected plant parts, mummified fruits, dead twigs and pruned branches.<br>2. Avoid mechanical injuries.<br>3. Application of balanced fertliizers on the basis of leaf and soil analysis.<br>4. Properly irrigate during hot dry periods to avoid stress.<br>5. Protect  plants from high and low temperature injuries.<br>6. Ensure effective control of insect-pests and diseases.<br>7. Sprays of carbendazlm (0.05%) or captan (0.3%) at post harvest and late dormancy stage In the last week of February.<br>8. For treatment of wounds, the canker portion is scarified upto healthy part with sharp edged knife during winter, cleaned with spirit and then paste or paint is applied during the dormancy in the winter months. Commonly used paste/paints are Chaubattia paste / paint, Bordeaux paint and copper oxychloride paint. A combination of cow dung, clay soil and water in equal quantity and addition of carbendazim (10g/lt) is the cheapest way for controlling all types of cankers.");
        lst.add(crop);

        crop = new Remedy();
        crop.setId("10");
        crop.setName("");
        // Remedies 10 to 15, the pest and virus entries, get no chemical rows. Their doses stay
        // inside the text as ml per litre and percentages.
        crop.setDescription("1. Spray of horticulture mineral oil 20ml/L Is recommended at green tip stage of apple bud development.<br>2. Spray malathion 50EC@ 0.05% (1mi/L) or oxy-demeton methyl 25EC @ 0.025% (1ml/L) just after fruit set to kill the crawlers and newly settled scales. Repeat after 21 days if required.");
        lst.add(crop);
        crop = new Remedy();
        crop.setId("11");
        crop.setName("");
        crop.setDescription("1. Place granules of phorate 1OCG @ (30g/per plant) or carbofuran 3CG @ (50g/plant  ) at 5cm depth In the rhizosphere during April-May.<br>2. Manage root form of aphid by drenching the trees during October around collar region with chlorpyriphos 20EC @ 0.06% (4ml/L) using 4-5 L of insecticide emulsion.<br>3. Spray chlorpyriphos 20EC@ 0.04% (2ml/L) or quinalphos 25EC@ 0.05% (2ml/L) In September-October to check the aerial infestation of the pest. Avoid spray during May-June when the predator activity is high.<br>4. Remove suckers/water sprouts and cover the cracks,crevices,wounds and cut ends with anti-fungal/ bacterial paint/paste.");
        lst.add(crop);
        crop = new Remedy();
        crop.setId("12");
        crop.setName("");
        crop.setDescription("1. Spray fenazaquin 10EC@ 0.0025% (0.25ml/L) or propargite 57EC@ 0.057% (1ml/L) or spiromesifen 240SC @ 0.007% (0.3ml/L) or hexythiazox 5.45% EC @ 0.012% (1ml/L) at three week interval.");
        lst.add(crop);
        crop = new Remedy();
        crop.setId("13");
        crop.setName("");
        crop.setDescription("1. For stem borer, clear the hole wilh flexible wire, insert cotton wick soaked in petrol or dimethoate 30EC @0.03% (1ml/L) and plug the hole with mud. Injection of dimethoate 30EC@ 0.03% (1ml/L) is also useful. For shoot borer management, clip off the terminal shoots with borers inside.<br>2. For root borer management, collect and kill the grubs while preparing basins. Install a light trap near the orchard to collect and kill the beetles during June- August. Drench the tree basins during September- October with chlorpyriphos 20EC@ 0.08% (4ml/L).<br>3. In August, drench biofungicide, Metarhizium · anisopliae (1x106 conidia/cm3  in tree basins @30g/L of water. Mix well rotten FYM/vermicompost in basin before drenching.");
        lst.add(crop);
        crop = new Remedy();
        crop.setId("14");
        crop.setName("");
        crop.setDescription("1. Spray with thiacloprid  240SC @ 0.012% (0.5 ml/L) at pink bud stage, if the number of thrips is more than15/flower cluster.");
        lst.add(crop);

        crop = new Remedy();
        crop.setId("15");
        crop.setName("");
        // Starts with a bold (a,b,c) label, so this one remedy covers all three conditions that
        // problem 15 and symptom 15 list separately.
        crop.setDescription("<b>(a,b,c)</b><br>Use of disease free plan material for propagation.<br>Plant only healthy plants<br>Destroy the infected plants<br>Although most of the viruses are unstable , yet use of disinfected farm impliments like knife and secateurs for budding , grafting and pruning each tree separately with rectified spirit . ");
        lst.add(crop);

        DBHelper dbHelper = new DBHelper(context);
        // insertRemedies receives the fifteen rows in id order.
        dbHelper.insertRemedies(lst);
    }

    /**
     * Builds fifteen symptom rows, one per problem id, each with an empty name and the full
     * description of field signs. The symptom-problem map later pairs symptom "n" with problem
     * "n", so a new symptom needs a matching map row before any problem can reach it.
     */
    public void insertSymptomData(Context context) {


        ArrayList<Symptom> lst = new ArrayList<Symptom>();
        Symptom crop = new Symptom();
        crop.setId("1");
        crop.setName("");
        // Symptoms 1 to 14 are plain prose. Only symptom 15 uses <b> and <br> tags, to split its
        // (a), (b) and (c) parts.
        crop.setDescription("The symptoms of scab are produced on all the aerial parts like leaves, petioles, blossoms, sepals, fruits and pedicels but less frequently on bud scales. The early symptoms normally appear as small dull olive-green patches mainly on the underside on young leaves during the early spring. Later, as the foliage.disease progresses, darker spots develop on both the surfaces of the leaves. Young lesions are velvet brown to olive-green and have indistinct margins. When several lesions coalesce on young leaves they become curled, dwarfed and are distorted. Small superficial corky lesions or large patches develop on the fruit surface. Severe early attack also results in severe cracking and formation of misshapen fruits.");
        lst.add(crop);
        crop = new Symptom();
        crop.setId("2");
        crop.setName("");
        crop.setDescription("Disease symptoms appear both on leaves and fruits. On upper surface of mature leaves initially dark green spots later becoming dark brown in colour appear on lower portion of the tree. Appearance of large number of lesions turn the leaf colour to yellow, which fall of pre-maturely. Small dot like structures (3- 5mm size acervuli) are also seen in such lesions. Dark brown, oval, and depressed, spots develop on fruits which turn almost black in colour. Fruit tissues below these spots is often soft, but not corky as in case of scab.");
        lst.add(crop);
        crop = new Symptom();
        crop.setId("3");
        crop.setName("");
        crop.setDescription("The disease symptoms are observed immediately after bud-burst when all the freshly produced tissues are completely mildewed and resulting flowers and leaves appear as white rosette. Infected lateral buds may produce completely mildewed side shoots in the same manner. From the mildewed surfaces numerous spores are released which infect young unexpanded leaves, young buds, lateral buds on new shoots and growing points. Pollinizning cultivars are more susceptible.");
        lst.add(crop);

        crop = new Symptom();
        crop.setId("4");
        crop.setName("");
        crop.setDescription("Spots of various shapes and sizes develop on the leaves in summer and rainy season. Premature defoliation follows yellowing of the diseased leaves, there after.");
        lst.add(crop);
        crop = new Symptom();
        crop.setId("5");
        crop.setName("");
        crop.setDescription("On the foliage the symptoms are premature chlorosis, smalling of leaves and fruits and cessation of shoot growth. Rapid spread and development of pathogen may result in bronzing of foliage and premature defoliation. These symptoms are similar to those produced by other soil- borne pests and pathogens and thus underground diagnosis of the disease is required for confirmation. The rotting starts from the fine roots, which further extends to the upper roots ultimately reaching the tree trunk. After a few days of infection, the roots are covered with white cottony mycelial growth of the fungus, which may extend to adjacent areas. Subsequently, the mycelium on the roots turns greenish grey or black and aggregate to form thick hyphal strands. In advance stages, the roots are completely devoured and diseased seedlings or trees are easily uprooted from the soil.");
        lst.add(crop);
        crop = new Symptom();
        crop.setId("6");
        crop.setName("");
        crop.setDescription("Collar rot symptoms mostly appear near the graft union of the plant, but sometimes may originate on the lower trunk or at the pruning wounds. The bark in the diseased plant parts is discoloured and turns into a moist rot in which necrotic tissues eventually turn dark brown and develop an alcoholic odour. Wood beneath the necrotic bark is stained dark brown and such staining may extend beyond the edge of the lesion. Bark above ground dries out and eventually splits away from the wood. In the subsequent years, infected trees become unthrifty with pale and sparse leaves. Fruits remain small and colour prematurely and there is little or no shoot growth. Death of the tree usually follows, especially where the tree has been girdled.");
        lst.add(crop);
        crop = new Symptom();
        crop.setId("7");
        crop.setName("");
        crop.setDescription("It can infect and kill nursery stock and up to 3 years old trees. The infected plants show blightening of leaves, which upon inspection at the base of plant near soil line normally reveals the presence of mustard seed size light to brown coloured sclerotia specially during July-August.");
        lst.add(crop);
        crop = new Symptom();
        crop.setId("8");
        crop.setName("");
        crop.setDescription("Initially crown gall symptoms appear as small, round, soft overgrowths on the stem and roots, particularly near the soil line. As the galls or tumors start increasing in size, the surface becomes convoluted having dark brown outer tissues due to the death of peripheral cells. Hairy root symptoms on young apple trees are characterized by an _ extensive proliferation of adventitious roots, singly or in clusters, at the base of stem, crown and roots.");
        lst.add(crop);
        crop = new Symptom();
        crop.setId("9");
        crop.setName("");
        crop.setDescription("Cankers may appear as sunken areas or swollen areas on infected branches. Most canker diseases are caused by fungi, but there are a few bacterial canker diseases. The fungi that cause canker diseases will often colonize the bark of newly planted trees under water stress. If a canker disease girdles the entire branch or trunk, all growth beyond the canker will die. Pink, stem brown, smoky blight, nail head and silver leaf are most common apple canker found in Himachal Pradesh.");
        lst.add(crop);
        crop = new Symptom();
        crop.setId("10");
        crop.setName("");
        crop.setDescription("Less infested trees show small greyish specks on the bark surface.Severely infested trees have the bark covered with grey layer of overlapping scales appearing as i f sprayed with wood ash.On fruits red halo like discolourations are visible.");
        lst.add(crop);
        crop = new Symptom();
        crop.setId("11");
        crop.setName("");
        crop.setDescription("The pest lives in colonies both on the roots and aerial parts of the plant. On the aerial part it is seen as white woolly mass. Damage is caused by sucking cell sap from stem, twigs and roots resulting in gall formation. Affected plants loose vigour which affects fruit yield as well as the quality.");
        lst.add(crop);
        crop = new Symptom();
        crop.setId("12");
        crop.setName("");
        crop.setDescription("They damage the foliage by  feeding  on green matter causing loss of chlorophyll and resulting in loss both quantitatively and qualitatively in fruit production.");
        lst.add(crop);
        crop = new Symptom();
        crop.setId("13");
        crop.setName("");
        crop.setDescription("They cause damage to roots, stem and shoots,as a result of which plants become weak and may even die.The above ground borers are evident from frass and faecal pellets or drying up of the terminalshoots. The root borer infested trees loose upright posture, become shaky, stunted and weak.The leaves of affected tree are small and pale green.Trees  tilt due to severing of main roots.");
        lst.add(crop);
        crop = new Symptom();
        crop.setId("14");
        crop.setName("");
        crop.setDescription("Very small yellow, pale brown and black slender insects feed within the floral buds and flowers. Fruit set gets affected.");
        lst.add(crop);

        crop = new Symptom();
        crop.setId("15");
        crop.setName("");
        // The three bold-lettered parts line up with the (a), (b) and (c) conditions named in the
        // description of problem 15.
        crop.setDescription("<b>(a)</b> The symptoms include translucent or chlorotic leaf spots with asymmetric leaf distortion , irregular difused chlorotic rings and line pattern on leaves which are reduced in size and often drop prematuarely . Symtoms on stem include stunted growth , terminal die back of some clones and pitting of the xylem vessels  with inner bark necrosis.<br><b>(b)</b> Leaves of infected apple plants  show different forms of mottling , the most common being the presence of the number of small  irregular  creamy or yellow spots that stand out  conspicuously against the dark green colour of normal leaf tissue. These areas often become chrome yellow or white as the active season progresses. In a diseased plant, all the leaves may not express symptoms . Affected leaves may be interspersed with normal leaves  on individual shoots . Differences in virus strains and varietal senstivity can cause variations in the severity of symptom expression .  <br><b>(c)</b> Symptoms first appear as small circular spots in mid July which stand out against the background colour on the young fruits . The spots on friuts remain greenish as the background colour develops and enlarges as the fruit matures , some times  coalescing into large discoloured areas , especially at the calyx end of the fruit . Dapling of the fruits become more intense as the fruit approaches maturity");
        lst.add(crop);


        DBHelper dbHelper = new DBHelper(context);
        // All fifteen rows go to DBHelper in one call, in id order.
        dbHelper.insertSymtoms(lst);
    }

    /**
     * Writes fifteen join rows in which map id, remedy id and problem id are the same number, so
     * each problem gets exactly one remedy. For example, row "3" ties remedy 3, the pruning and
     * carbendazim schedule, to problem 3, Powdery Mildew. A problem added without a row here has
     * no remedy reachable through this map.
     */
    public void insertRemedyProbMapData(Context context) {


        ArrayList<RemedyMap> lst = new ArrayList<RemedyMap>();
        RemedyMap crop = new RemedyMap();
        crop.setId("1");
        // Both ids are the same strings that insertRemedyData and insertProbData use as ids, so
        // renumbering either list means editing these rows too.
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
        crop = new RemedyMap();
        crop.setId("9");
        crop.setRemedyId("9");
        crop.setProbId("9");
        lst.add(crop);
        crop = new RemedyMap();
        crop.setId("10");
        crop.setRemedyId("10");
        crop.setProbId("10");
        lst.add(crop);
        crop = new RemedyMap();
        crop.setId("11");
        crop.setRemedyId("11");
        crop.setProbId("11");
        lst.add(crop);
        crop = new RemedyMap();
        crop.setId("12");
        crop.setRemedyId("12");
        crop.setProbId("12");
        lst.add(crop);
        crop = new RemedyMap();
        crop.setId("13");
        crop.setRemedyId("13");
        crop.setProbId("13");
        lst.add(crop);
        crop = new RemedyMap();
        crop.setId("14");
        crop.setRemedyId("14");
        crop.setProbId("14");
        lst.add(crop);
        crop = new RemedyMap();
        // Row 15 links the single grouped virus remedy to the grouped virus problem.
        crop.setId("15");
        crop.setRemedyId("15");
        crop.setProbId("15");
        lst.add(crop);

        DBHelper dbHelper = new DBHelper(context);
        dbHelper.insertProbRemedyMap(lst);
    }

    /**
     * Follows the same one-to-one pattern as the remedy map: row n ties symptom n to problem n for
     * all fifteen ids, so each problem has a single symptom text. A second symptom for a problem
     * would need a new symptom row and a new map row with the next free map id.
     */
    public void insertSymptomProbMapData(Context context) {

        ArrayList<SymptomMap> lst = new ArrayList<SymptomMap>();
        SymptomMap crop = new SymptomMap();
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
        crop = new SymptomMap();
        crop.setId("9");
        crop.setSympId("9");
        crop.setProbId("9");
        lst.add(crop);

        crop = new SymptomMap();
        crop.setId("10");
        crop.setSympId("10");
        crop.setProbId("10");
        lst.add(crop);
        crop = new SymptomMap();
        crop.setId("11");
        crop.setSympId("11");
        crop.setProbId("11");
        lst.add(crop);
        crop = new SymptomMap();
        crop.setId("12");
        crop.setSympId("12");
        crop.setProbId("12");
        lst.add(crop);
        crop = new SymptomMap();
        crop.setId("13");
        crop.setSympId("13");
        crop.setProbId("13");
        lst.add(crop);
        crop = new SymptomMap();
        crop.setId("14");
        crop.setSympId("14");
        crop.setProbId("14");
        lst.add(crop);


        // Row 15 joins the three-part virus symptom text to the grouped virus problem.
        crop = new SymptomMap();
        crop.setId("15");
        crop.setSympId("15");
        crop.setProbId("15");
        lst.add(crop);

        DBHelper dbHelper = new DBHelper(context);
        // insertProbSympMap takes the whole list in one call.
        dbHelper.insertProbSympMap(lst);
    }

    /**
     * Builds twenty-five chemical rows, each a name and a dose string, for the remedy-chemical map
     * to attach to remedies. Each chemical row is used by one remedy, so a name appears again for
     * every remedy that uses it. For example, carbendazim has ids 3, 9, 18 and 24, with doses
     * "0.05", "0.05", "0.1" and "0.05". Changing a dose here changes it only for the remedy whose
     * map row points at that id.
     */
    public void insertChemicalItemData(Context context) {


        ArrayList<ChemicalItem> lst = new ArrayList<ChemicalItem>();
        ChemicalItem crop = new ChemicalItem();
        crop.setId("1");
        crop.setName("Urea");
        // Quantity is stored as a string, not a number. The values match the percent figures in
        // the remedy texts, here urea at 5 percent from remedy 1, with the percent sign left off.
        crop.setQuantity("5");
        lst.add(crop);
        crop = new ChemicalItem();
        crop.setId("2");
        crop.setName("mancozeb");
        crop.setQuantity("0.3");
        lst.add(crop);
        crop = new ChemicalItem();
        crop.setId("3");
        // Several names carry one or more trailing spaces and are stored as written. An exact
        // comparison by name therefore treats "carbendazim " and "carbendazim  " as different
        // strings.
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
        // Ids 9 to 11 belong to remedy 3 through the map, which is why carbendazim appears again
        // here after id 3.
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
        // Ids 12 to 17 form the set for remedy 4. Mancozeb, hexaconazole, propineb, dodine and
        // difenoconazole each appear again with rows of their own.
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
        // Ids 18 to 20 are the drench chemicals for remedy 5. Aureofungin and copper sulphate both
        // carry the same "0.02" dose.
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
        // Ids 22 and 23 belong to remedy 7, and ids 24 and 25 to remedy 9, according to the
        // remedy-chemical map.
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

        DBHelper dbHelper = new DBHelper(context);
        // insertChemicalItem gets all twenty-five rows at once.
        dbHelper.insertChemicalItem(lst);
    }

    /**
     * Writes twenty-five join rows in which map id and chemical id are equal and the remedy id
     * groups them. Remedy 1 gets chemical 1, remedy 2 gets 2 to 8, remedy 3 gets 9 to 11, remedy 4
     * gets 12 to 17, remedy 5 gets 18 to 20, remedy 6 gets 21, remedy 7 gets 22 and 23, and remedy
     * 9 gets 24 and 25. Remedies 8 and 10 to 15 have no rows, so a lookup of their chemicals
     * through this map finds nothing.
     */
    public void insertRemedyChemMapData(Context context) {


        ArrayList<RemedyChemicalMap> lst = new ArrayList<RemedyChemicalMap>();
        RemedyChemicalMap crop = new RemedyChemicalMap();
        crop.setId("1");
        crop.setChemicalId("1");
        crop.setRemedyId("1");
        lst.add(crop);
        // Rows 2 to 8 all point at remedy "2", which gives that remedy seven chemicals.
        crop = new RemedyChemicalMap();
        crop.setId("2");
        crop.setChemicalId("2");
        crop.setRemedyId("2");
        lst.add(crop);
        crop = new RemedyChemicalMap();
        crop.setId("3");
        crop.setChemicalId("3");
        crop.setRemedyId("2");
        lst.add(crop);
        crop = new RemedyChemicalMap();
        crop.setId("4");
        crop.setChemicalId("4");
        crop.setRemedyId("2");
        lst.add(crop);
        crop = new RemedyChemicalMap();
        crop.setId("5");
        crop.setChemicalId("5");
        crop.setRemedyId("2");
        lst.add(crop);
        crop = new RemedyChemicalMap();
        crop.setId("6");
        crop.setChemicalId("6");
        crop.setRemedyId("2");
        lst.add(crop);
        crop = new RemedyChemicalMap();
        crop.setId("7");
        crop.setChemicalId("7");
        crop.setRemedyId("2");
        lst.add(crop);
        crop = new RemedyChemicalMap();
        crop.setId("8");
        crop.setChemicalId("8");
        crop.setRemedyId("2");
        lst.add(crop);
        // The remedy id moves to "3" here, while the chemical id keeps counting up instead of
        // restarting.
        crop = new RemedyChemicalMap();
        crop.setId("9");
        crop.setChemicalId("9");
        crop.setRemedyId("3");
        lst.add(crop);
        crop = new RemedyChemicalMap();
        crop.setId("10");
        crop.setChemicalId("10");
        crop.setRemedyId("3");
        lst.add(crop);
        crop = new RemedyChemicalMap();
        crop.setId("11");
        crop.setChemicalId("11");
        crop.setRemedyId("3");
        lst.add(crop);
        crop = new RemedyChemicalMap();
        crop.setId("12");
        crop.setChemicalId("12");
        crop.setRemedyId("4");
        lst.add(crop);
        crop = new RemedyChemicalMap();
        crop.setId("13");
        crop.setChemicalId("13");
        crop.setRemedyId("4");
        lst.add(crop);
        crop = new RemedyChemicalMap();
        crop.setId("14");
        crop.setChemicalId("14");
        crop.setRemedyId("4");
        lst.add(crop);
        crop = new RemedyChemicalMap();
        crop.setId("15");
        crop.setChemicalId("15");
        crop.setRemedyId("4");
        lst.add(crop);
        crop = new RemedyChemicalMap();
        crop.setId("16");
        crop.setChemicalId("16");
        crop.setRemedyId("4");
        lst.add(crop);
        crop = new RemedyChemicalMap();
        crop.setId("17");
        crop.setChemicalId("17");
        crop.setRemedyId("4");
        lst.add(crop);
        crop = new RemedyChemicalMap();
        crop.setId("18");
        crop.setChemicalId("18");
        crop.setRemedyId("5");
        lst.add(crop);
        crop = new RemedyChemicalMap();
        crop.setId("19");
        crop.setChemicalId("19");
        crop.setRemedyId("5");
        lst.add(crop);
        crop = new RemedyChemicalMap();
        crop.setId("20");
        crop.setChemicalId("20");
        crop.setRemedyId("5");
        lst.add(crop);
        // Remedy 6 has a single chemical row, and remedy 7 follows with two.
        crop = new RemedyChemicalMap();
        crop.setId("21");
        crop.setChemicalId("21");
        crop.setRemedyId("6");
        lst.add(crop);
        crop = new RemedyChemicalMap();
        crop.setId("22");
        crop.setChemicalId("22");
        crop.setRemedyId("7");
        lst.add(crop);
        crop = new RemedyChemicalMap();
        crop.setId("23");
        crop.setChemicalId("23");
        crop.setRemedyId("7");
        lst.add(crop);
        // The next two rows skip remedy 8 and go straight to remedy 9.
        crop = new RemedyChemicalMap();
        crop.setId("24");
        crop.setChemicalId("24");
        crop.setRemedyId("9");
        lst.add(crop);
        // A fresh RemedyChemicalMap is made here so that setting row 25 does not overwrite row 24,
        // which the list still references.
        crop = new RemedyChemicalMap();

        crop.setId("25");
        crop.setChemicalId("25");
        crop.setRemedyId("9");
        lst.add(crop);

        DBHelper dbHelper = new DBHelper(context);
        // insertRemedyChemMap takes the finished list.
        dbHelper.insertRemedyChemMap(lst);
    }

    /**
     * Builds twenty-nine image rows whose name is a text key such as "apple_scab_1" and whose
     * description is empty. The image map cites these rows by id. Each name is stored only as
     * text, and nothing here checks it against anything else. Ids 28 and 29 both use the name
     * "no_image" and serve problems 14 and 15, which have no named image of their own.
     */
    public void insertImgData(Context context) {

        ArrayList<Img> lst = new ArrayList<Img>();
        Img crop = new Img();
        crop.setId("1");
        // Names follow a problem-plus-number pattern. Ids 1 to 5 are the five apple scab entries,
        // all mapped to problem 1.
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
        // Ids 6 to 12 are the seven entries the image map assigns to problem 2.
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
        crop.setName("leaf_spot_1");
        crop.setDescription("");
        lst.add(crop);
        crop = new Img();
        crop.setId("16");
        crop.setName("leaf_spot_2");
        crop.setDescription("");
        lst.add(crop);
        crop = new Img();
        crop.setId("17");
        crop.setName("leaf_spot_3");
        crop.setDescription("");
        lst.add(crop);
        crop = new Img();
        crop.setId("18");
        crop.setName("leaf_spot_4");
        crop.setDescription("");
        lst.add(crop);
        // Ids 19, 20 and 21 are single images for problems 5, 6 and 7 in turn.
        crop = new Img();
        crop.setId("19");
        crop.setName("white_rot_1");
        crop.setDescription("");
        lst.add(crop);
        crop = new Img();
        crop.setId("20");
        crop.setName("color_rot_1");
        crop.setDescription("");
        lst.add(crop);
        crop = new Img();
        crop.setId("21");
        crop.setName("seedling_blight_1");
        crop.setDescription("");
        lst.add(crop);
        // Ids 22 and 23 both map to problem 9, and no image id maps to problem 8.
        crop = new Img();
        crop.setId("22");
        crop.setName("canker_1");
        crop.setDescription("");
        lst.add(crop);
        crop = new Img();
        crop.setId("23");
        crop.setName("canker_2");
        crop.setDescription("");
        lst.add(crop);
        crop = new Img();
        crop.setId("24");
        crop.setName("san_jose_scale_1");
        crop.setDescription("");
        lst.add(crop);
        crop = new Img();
        crop.setId("25");
        crop.setName("woolly_apple_aphid_1");
        crop.setDescription("");
        lst.add(crop);
        crop = new Img();
        crop.setId("26");
        crop.setName("phytophagous_mites_1");
        crop.setDescription("");
        lst.add(crop);
        crop = new Img();
        crop.setId("27");
        crop.setName("borers");
        crop.setDescription("");
        lst.add(crop);
        crop = new Img();
        crop.setId("28");
        crop.setName("no_image");
        crop.setDescription("");
        lst.add(crop);
        // The same "no_image" name is stored under a second id so that problems 14 and 15 can each
        // own a separate image row.
        crop = new Img();
        crop.setId("29");
        crop.setName("no_image");
        crop.setDescription("");
        lst.add(crop);

        DBHelper dbHelper = new DBHelper(context);
        // insertProblemImgs stores all twenty-nine rows.
        dbHelper.insertProblemImgs(lst);
    }

    /**
     * Writes twenty-nine rows, one per image, each linking that image to a problem and to crop
     * "1"; map id equals image id throughout. The number of images per problem comes from how many
     * rows repeat its problem id. Problem 1 has five, problem 2 has seven, problem 4 has four,
     * problems 3 and 9 have two each, and the rest have one each, with problem 8 absent. Every row
     * uses crop "1", so the other five crops get no image rows from this list.
     */
    public void insertProbImageMapData(Context context) {


        ArrayList<ImageMap> lst = new ArrayList<ImageMap>();
        ImageMap crop = new ImageMap();
        crop.setId("1");
        crop.setImgId("1");
        crop.setProbId("1");
        // The crop id is set on the image map, which is the only place in this class where a
        // problem is tied to a crop.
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
        // Image ids 6 to 12 all repeat problem "2", which gives it seven rows.
        crop = new ImageMap();
        crop.setId("6");
        crop.setImgId("6");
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
        // The problem id moves to 4 after two rows for problem 3.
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
        crop.setProbId("4");
        crop.setCropId("1");
        lst.add(crop);
        crop = new ImageMap();
        crop.setId("18");
        crop.setImgId("18");
        crop.setProbId("4");
        crop.setCropId("1");
        lst.add(crop);
        crop = new ImageMap();
        crop.setId("19");
        crop.setImgId("19");
        crop.setProbId("5");
        crop.setCropId("1");
        lst.add(crop);
        // Problems 5, 6 and 7 each get exactly one image row.
        crop = new ImageMap();
        crop.setId("20");
        crop.setImgId("20");
        crop.setProbId("6");
        crop.setCropId("1");
        lst.add(crop);
        crop = new ImageMap();
        crop.setId("21");
        crop.setImgId("21");
        crop.setProbId("7");
        crop.setCropId("1");
        lst.add(crop);
        // The problem id skips from 7 to 9, so problem 8 has no image row and a lookup for problem
        // 8 in this map finds nothing.
        crop = new ImageMap();
        crop.setId("22");
        crop.setImgId("22");
        crop.setProbId("9");
        crop.setCropId("1");
        lst.add(crop);
        crop = new ImageMap();
        crop.setId("23");
        crop.setImgId("23");
        crop.setProbId("9");
        crop.setCropId("1");
        lst.add(crop);
        crop = new ImageMap();
        crop.setId("24");
        crop.setImgId("24");
        crop.setProbId("10");
        crop.setCropId("1");
        lst.add(crop);
        crop = new ImageMap();
        crop.setId("25");
        crop.setImgId("25");
        crop.setProbId("11");
        crop.setCropId("1");
        lst.add(crop);
        crop = new ImageMap();
        crop.setId("26");
        crop.setImgId("26");
        crop.setProbId("12");
        crop.setCropId("1");
        lst.add(crop);
        crop = new ImageMap();
        crop.setId("27");
        crop.setImgId("27");
        crop.setProbId("13");
        crop.setCropId("1");
        lst.add(crop);
        // Rows 28 and 29 point at the two "no_image" entries, for problems 14 and 15.
        crop = new ImageMap();
        crop.setId("28");
        crop.setImgId("28");
        crop.setProbId("14");
        crop.setCropId("1");
        lst.add(crop);
        crop = new ImageMap();
        crop.setId("29");
        crop.setImgId("29");
        crop.setProbId("15");
        crop.setCropId("1");
        lst.add(crop);

        DBHelper dbHelper = new DBHelper(context);
        // insertProbImgMap stores the list, and this is the last write in the constructor's
        // sequence.
        dbHelper.insertProbImgMap(lst);
    }


}
