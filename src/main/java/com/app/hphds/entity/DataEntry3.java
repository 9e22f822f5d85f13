/*
 * Seeds a local database with fixed reference data for a crop advisory: six crops, fourteen
 * problems with matching symptom and remedy texts, 25 chemical doses, 27 image names, and the map
 * rows that join them. Constructing DataEntry3 does the work: it asks DBHelper for the CROP row
 * count and, only when that count is zero, runs the ten insert methods in a fixed order. Each
 * insert method builds an ArrayList of entity objects with string ids and passes it to one
 * DBHelper bulk-insert call. Ids are shared across tables, so problem "5" pairs with symptom "5",
 * remedy "5" and, through the chemical map, chemicals "18" to "20".
 */
package com.app.hphds.entity;

import android.content.Context;
import android.widget.Toast;

import com.app.hphds.web.DBHelper;

import java.util.ArrayList;

/**
 * The class keeps no fields of its own. Everything it produces is written through DBHelper, so two
 * instances built on the same Context see the same seeded data.
 */
public class DataEntry3 {

	/**
	 * Seeding is a side effect of construction, so creating this object is the call that fills the
	 * tables. Eight of the ten insert methods end with a Toast, and Toast.makeText needs a thread
	 * with a Looper, such as the main thread. A first run therefore should construct this class on
	 * such a thread.
	 */
	public DataEntry3(Context context) {
		DBHelper db = new DBHelper(context);

		// Only the CROP table is checked. Any nonzero count, even 1, skips all ten inserts,
		// including the ones that fill the other tables.
		int recordCnt = db.getDataRecordCount("CROP");

		if (recordCnt == 0) {
			// The order puts each set of referenced rows in before the map that points at them.
			// Crops, problems, symptoms and remedies come before the remedy-problem map, chemicals
			// before the remedy-chemical map, symptoms before the symptom-problem map, and images
			// before the problem-image map. Keep this order when adding a table that references
			// another.
			insertCropData(context);
			insertProbData(context);
			insertSymptomData(context);
			insertRemedyData(context);
			insertRemedyProbMapData(context);
			// The chemical rows must exist before the next line writes map rows whose chemicalId
			// values "1" to "25" point at them.
			insertChemicalItemData(context);
			insertRemedyChemMapData(context);
			insertSymptomProbMapData(context);
			// Image ids "1" to "27" are inserted here so that insertProbImageMapData, called last,
			// can refer to them by imgId.
			insertImgData(context);
			insertProbImageMapData(context);
		}
	}

	/**
	 * Builds six Crop rows with ids "1" to "6" and empty descriptions, then bulk-inserts them. In
	 * this file only crop "1" is referenced elsewhere, as the cropId on every problem-image map
	 * row.
	 */
	public void insertCropData(Context context) {
		ArrayList<Crop> lst = new ArrayList<Crop>();

		Crop crop = new Crop();
		// Ids are strings, not numbers, and the map rows later in this class use the same strings
		// to point back here.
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

		// Each insert method opens its own DBHelper from the Context rather than sharing one, so
		// the methods can also be called on their own.
		DBHelper db = new DBHelper(context);
		// The whole list goes to the database in one call; the list is not used after this.
		db.insertCrops(lst);
		int rec = db.getCrops().size();
		Toast.makeText(context, "Prob: " + rec, Toast.LENGTH_SHORT).show();

	}

	/**
	 * Builds the fourteen Problem rows whose ids "1" to "14" are the keys that the symptom, remedy
	 * and image maps point at. The local variable is named crop but holds Problem objects.
	 */
	public void insertProbData(Context context) {
		ArrayList<Problem> lst = new ArrayList<Problem>();
		Problem crop = new Problem();
		crop.setId("1");
		crop.setName("Apple Scab");
		// Problems "1" to "8" carry a description that names the causal organism after a fixed
		// label. Problems "9" to "14" leave the description empty.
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
		crop.setDescription("Casual Oraganism: Podosphaera Jeucotricha");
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
		// An empty description is stored as an empty string, not as null.
		crop.setDescription("");
		lst.add(crop);

		crop = new Problem();
		crop.setId("10");
		crop.setName("San Jose scale");
		crop.setDescription("");
		lst.add(crop);

		crop = new Problem();
		crop.setId("11");
		crop.setName("Woolly apple aphid");
		crop.setDescription("");
		lst.add(crop);

		crop = new Problem();
		crop.setId("12");
		crop.setName("Phytophagous mites");
		crop.setDescription("");
		lst.add(crop);

		crop = new Problem();
		crop.setId("13");
		crop.setName("Borers");
		crop.setDescription("");
		lst.add(crop);

		crop = new Problem();
		crop.setId("14");
		crop.setName("Blossom thrips");
		crop.setDescription("");
		lst.add(crop);

		// The list goes to insertDiseases, which is DBHelper's insert for Problem rows.
		DBHelper db = new DBHelper(context);
		db.insertDiseases(lst);
		int rec = db.getCrops().size();
		Toast.makeText(context, "Prob: " + rec, Toast.LENGTH_SHORT).show();

	}

	/**
	 * Builds fourteen Remedy rows, one per problem id, each with an empty name and the full advice
	 * text as its description. Remedy n is paired with problem n by insertRemedyProbMapData.
	 */
	public void insertRemedyData(Context context) {
		ArrayList<Remedy> lst = new ArrayList<Remedy>();

		Remedy crop = new Remedy();
		// Remedy id "1" matches problem id "1" through the identity map built in
		// insertRemedyProbMapData.
		crop.setId("1");
		// The name stays empty for every remedy; callers that show a remedy have only the
		// description text to display.
		crop.setName("");
		// The advice is a numbered list held in one string, with steps separated by "\n" so that a
		// text view shows one step per line.
		crop.setDescription("1. Practice field sanitation to reduce the initial inoculum. Collect and destroy the fallen leaves in winter.Also spray urea (5%) at pre-leaffall stage.\n" +
				"2. Follow proper training and pruning of the trees to allow free air movement and rapid drying of foliage.\n"
				+ "3. Follow  the fungicidal spray schedule recommended by  the University  and Department of Horticulture.");
		
		lst.add(crop);

		crop = new Remedy();
		crop.setId("2");
		crop.setName("");
		crop.setDescription("1. Collect the fallen leaves and fruits from orchard floor and destroy them preferably in a composting pit.\n"
				+ "2. Following appropriate pruning allows adequate air circulation and help to reduce disease development.\n"
				+ "3. Initiate spray of recommended fungicides at least in the first fortnight of June and repeat at an intervalof 20 days.Recommended fungicides are mancozeb (0.3%), carbendazim (0.05%), propineb (0.3%), dodine (0.07 5%), zineb (0.3%), thiophanate methyl (0.05%), ziram (0.3%) etc.");
		lst.add(crop);

		crop = new Remedy();
		crop.setId("3");
		crop.setName("");
		crop.setDescription("1. A combination of special winter and spring  pruning is necessary to keep the disease under check.\n"
				+ "2. ln severely affected orchards, one year old shoots should be removed with top few buds up to 2-3 inches in winter.\n"
				+ "3. At  the pink bud stage, the diseased lossoms and leaves should be pruned m e wee hours avoiding shaking of tw1gs.\n"
				+ "4. A spray schedule comprising four sprays at dormant, green tip, petal fall stages and 20 days after the third spray with carbendazim (0.05 %) or hexaconazole (0.05%)  or difenoconazole (0.015%) is recommended.");
		lst.add(crop);

		crop = new Remedy();
		crop.setId("4");
		crop.setName("");
		crop.setDescription("1. Destroy diseased shoots and other pruning material and plough down fallen leaves in soil.\n"
				+ "2. Primary infection (2-3 weeks after petal fall) can be checked by giving protective sprays with mancozeb (0.3%), propineb (0.3%), whereas dodine (0.075%), hexaconazole (0.05%), difenoconazole (0.015%), or flusilazole (0.025%) are highly effective at post-infection stages.");
		lst.add(crop);

		crop = new Remedy();
		crop.setId("5");
		crop.setName("");
		// Remedy "5" is the one with the most chemical links: chemicals "18" (carbendazim 0.1),
		// "19" (aureofungin 0.02) and "20" (copper sulphate 0.02) map to it, the same doses this
		// text lists in its last step.
		crop.setDescription("1. The infested site should be avoided for planting new trees as far as possible. Else, before planting trees in infested sites, soil sterilization with formalin should be done.\n"
				+ "2. Infested fields should be kept fallow with frequent cultivation of crops like maize to starve the pathogen.\n"
				+ "3. Drainage in the orchard should  be improved as the disease progress is faster in water logged areas.\n"
				+ "4. Application of organic amendments such as neem cake and deodar needles or green manures should also be practised.\n"
				+ "5. The acidic soil should be amended by applying lime for some years.\n"
				+ "6. Use of various chemicals as a deep drench in soil is very effective for its management. Soil drenching with carbendazim (0.1%)  or aureofungin (0.02%) +copper sulphate (0.02%) with the onset of rainy season has been recommended.");
		lst.add(crop);

		crop = new Remedy();
		crop.setId("6");
		crop.setName("");
		crop.setDescription("1. Grafting point should be kept at least 18-20 em above the ground level.\n"
				+ "2. Generalorchard management  practices such as improved drainage around the tree base, removalof crop refuse and avoiding injury to the stem during field operation are helpfulin restricting the disease spread.\n"
				+ "3. Putting sand around the stem upto one foot area upto 10 em depth does not allow the water to stand and thus avoid the infection by pathogen.\n"
				+ "4. Scarification of wounds near the collar region and application of fungicidal paints including Bordeaux  paint or any other copper paint are useful to check the spread of infection in diseased trees. Drenching with mancozeb (0.3%) during the month of April and October  is effective to control this disease.");
		lst.add(crop);

		crop = new Remedy();
		crop.setId("7");
		crop.setName("");
		crop.setDescription("1. Nursery site must be rotated every 3-4 years.\n"
				+ "2. Addition of neem and mustard  cakes @ 2 t/ ha is also helpful in lowering the disease incidence.\n"
				+ "3. Soil solarization by spreading transparent polythene sheet for 60 days during summer months br sterilization of nursery beds with formalin is recommended.\n"
				+ "4. Drench the nursery beds with hexaconazole (0.075%).\n"
				+ "5. Removaland destruction of infected plants is mandatory to avoid further disease spread.");
		lst.add(crop);
		

		crop = new Remedy();
		crop.setId("8");
		crop.setName("");
		// Remedy "8" gets no row in insertRemedyChemMapData, so a chemical lookup for it returns
		// nothing even though its text names copper sulphate.
		crop.setDescription("1. Plant disease free plants in well drained areas.\n" 
				+ "2. Adopt culturalpractices to avoid injury to the roots or collar,and rotating contaminated nursery sites with non-host monocot plants.\n"
				+ "3. Dip healthy grafted plants in 1% copper sulphate solution for 1.5 h.");
		lst.add(crop);

		crop = new Remedy();
		crop.setId("9");
		crop.setName("");
		crop.setDescription("1. Remove and destroy infected plant parts, mummified fruits, dead twigs and pruned branches.\n"
				+ "2. Avoid mechanicalinjuries.\n"
				+ "3. Application of balanced fertliizers on the basis of leaf and soil analysis.\n"
				+ "4. Properly irrigate during hot dry periods to avoid stress.\n"
				+ "5. Protect  plants from high and low temperature injuries.\n"
				+ "6. Ensure effective controlof insect-pests and diseases.\n"
				+ "7. Sprays of carbendazlm (0.05%) or captan (0.3%) at post harvest and late dormancy stage In the last week of February.\n"
				+ "8. For treatment of wounds, the cankerportion is scarified upto healthy part with sharp edged knife during winter, cleaned with spirit and then paste or paint is applied during the dormancy in the winter months. Commonly used paste/paints are Chaubattia pastel paint','Bordeaux paint' and copper oxychloride paint. A combination of cow dung, clay soil and water in equal quantity and addition of carbendazim (10gllt) is the cheapest way for controlling all types of cankers.");
		lst.add(crop);

		crop = new Remedy();
		crop.setId("10");
		crop.setName("");
		// Remedies "10" to "14" also have no remedy-chemical map rows; their doses exist only
		// inside this description text.
		crop.setDescription("1. Spray of horticulture mineral oil   1-L Is recommended at green tip stage of apple bud development.\n"
				+ "2. Spray malathoi  n 50EC@ 0.05% (1mi/L) or oxy-demeton methyl 25EC @ 0.025% (1ml/L) just after fruit set to kill the crawlers and newly settled scales. Repeat after 21 days if required.");
		lst.add(crop);

		crop = new Remedy();
		crop.setId("11");
		crop.setName("");
		crop.setDescription("1. Place granules of phorate 1OCG @ (30g/per plant) or carbofuran 3CG @ (50gl  ) at Scm depth In the rhizosphere during April-May.\n"
				+ "2. Manage root form of aphid by drenching the trees during October around collar region with chlorpyriphos 20EC @ 0.06% (4mi/L) using 4-5 L of insecticide emulsion.\n"
				+ "3. Spray chlorpyriphos 20EC@ 0.04% (2mi/L) or quinalphos 25EC@ 0.05% (2mi/L) In September-October to check the aerialinfestation of the pest. Avoid spray during May-June when the predator activity is high.\n"
				+ "4. Remove suckers/water sprouts and cover the cracks,crevices,wounds and cut ends with anti-fungal/ bacterialpaint/paste.");
		lst.add(crop);

		crop = new Remedy();
		crop.setId("12");
		crop.setName("");
		crop.setDescription("1. Spray fenazaquin 10EC@ 0.0025% (0.25ml/L) or propargite 57EC@ 0.057% (1ml/L) or spiromesifen 240SC @ 0.007% (0.3ml/L) or hexythiazox 5.45% EC @ 0.012% (1ml/L) at three week interval.");
		lst.add(crop);

		crop = new Remedy();
		crop.setId("13");
		crop.setName("");
		crop.setDescription("1. For stem borer, clear tho hole wilh flexible wire, insert cotton wick soaked in petrol or dimethoate 30EC @0.03% (1mi!L) and plug the hole with mud. Injection of dimethoate 30EC@ 0.03% (1mUL) is also useful. For shoot borer management, clip off the terminal shoots with borers inside.\n"
				+ "2. For root borer management, collect and kill the grubs while preparing basins. Install a light trap near the orchard to collect and kill the beetles during June- August. Drench the tree basins during September- October with chlorpyriphos 20EC@ 0.08% (4ml/L).\n" 
				+ "3. In August, drench biofungicide, Metarhizium \t\u00b7 anisopliae (1x106 conidia/cm3  in tree basins @30g/L of water. Mix well rotten FYM/vermicompost in basinbefore drenching.");
		lst.add(crop);

		crop = new Remedy();
		crop.setId("14");
		crop.setName("");
		crop.setDescription("1. Spray with thiacloprid  240SC @ 0.012% (0.5 milL) at pink bud stage, if the number of thrips is more than15/flower cluster.");
		lst.add(crop);
		

		// Fourteen remedies are written in one call before the remedy-problem map rows that
		// reference them are inserted.
		DBHelper db = new DBHelper(context);
		db.insertRemedies(lst);
		int probimgmap_count= db.getDataRecordCount("PROBIMAGEMAP");
		Toast.makeText(context, "PROBIMAGEMAP Count: " + probimgmap_count, Toast.LENGTH_SHORT).show();

	}

	/**
	 * Builds fourteen Symptom rows whose ids "1" to "14" mirror the problem ids, each with an
	 * empty name and one prose paragraph as its description.
	 */
	public void insertSymptomData(Context context) {
		ArrayList<Symptom> lst = new ArrayList<Symptom>();

		Symptom crop = new Symptom();
		crop.setId("1");
		crop.setName("");
		// Unlike remedy text, each symptom description is one paragraph with no "\n" separators.
		crop.setDescription("The symptoms of scab are produced on all the aerial parts like leaves, petioles, blossoms, sepals, fruits and pedicels but less frequently on bud scales. The early symptoms normally appear as small dull olive-green patches mainly on the underside on young leaves during the early spring. Later, as the foliage.disease progress, darker spots develop on both the surfaces of the leaves. Young lesions are velvety brown to olive-green and have indistinct margins. When several lesions coalesce on young leaves they become curled, dwarfed and are distorted. Small superficial corky lesions or large patches develop on the fruit surface. Severe early attack also results in severe cracking and formation of misshapen fruits.");
		lst.add(crop);

		crop = new Symptom();
		crop.setId("2");
		crop.setName("");
		crop.setDescription("Disease symptoms appear both on leaves and fruits. On upper surface of mature leaves initially dark green spots later becoming dark brown in colour appear on lower portion of the tree. Appearance of large number of lesions turn leaf colour to yellow, which fall of pre-maturely. Small dot like structures (3- 5mm size acervuli) are also seen in such lesions. Dark brown, oval, depressed, spots develop on fruits which turn almost black in colour. Fruit tissue below these spots is often soft, but not corky as in case of scab.");
		lst.add(crop);

		crop = new Symptom();
		crop.setId("3");
		crop.setName("");
		crop.setDescription("The disease symptoms are observed immediately after bud-burst when all the freshly produced tissues are completely mildewed and resulting flowers and leaves appear as white rosette. Infected lateral buds may produce completely mildewed side shoots in the same manner. From the mildewed surfaces numerous spores are released which infect young unexpanded leaves, young buds, lateral buds on new shoots and growing points. Pollinizning cultivars are more susceptible.");
		lst.add(crop);

		crop = new Symptom();
		crop.setId("4");
		crop.setName("");
		crop.setDescription("Spots of various shapes and sizes develop on the leaves in summer and rainy season. Premature defoliation follows yellowing of the disensed leaves, there after.");
		lst.add(crop);

		crop = new Symptom();
		crop.setId("5");
		crop.setName("");
		crop.setDescription("On the foliage the symptoms are premature chlorosis, smalling of leaves and fruits and cessation of shoot growth. Rapid spread and development of pathogen may result in bronzing of foliage and premature defoliation. These symptoms are similar to those produced by other soil- borne pests and pathogens and thus underground diagnosis of the disease is required for confirmation. The rotting starts from the fine roots, which further extends to the upper roots ultimately reaching the tree trunk. After a few days of infection, the roots are covered with white cottony mycelial growth of the fungus, which may extend to adjacent areas. Subsequently, the mycelium on the roots turns greenish grey or black and aggregate to form thick hyphal strands. In advance stages, the roots are completely devoured and diseased seedlings or trees are easily uprooted from the soil.");
		lst.add(crop);

		crop = new Symptom();
		crop.setId("6");
		crop.setName("");
		crop.setDescription("Collar rot symptoms mostly appear near the graft union of the plant, but sometimes may originate on the lower trunk or at the pruning wounds. The bark in the diseased plant parts is discoloured and turns into a moist rot in which necrotic tissues eventually turn dark brown and develop an alcoholic odour. Wood beneath the necrotic bark is stained dark brown and such staining may extend beyond the edge of the lesion. Bark above ground dries out and eventually splits away from the wood. In the subsequent years, infected trees become unthrifty with pale, sparse leaves; fruits remain small and colour prematurely and there is little or no shoot growth. Death of the tree usually follows, especially where the tree has been girdled.");
		lst.add(crop);

		crop = new Symptom();
		crop.setId("7");
		crop.setName("");
		// Symptom "7" is the text for problem "7", joined through symptom-problem map row "7".
		crop.setDescription("It can infect and kill up to 3 years old trees, the infected plants show blightening of leaves, which upon inspection at the base of plant near soil line normally reveals the presence of mustard seed size light to brown coloured sclerotia specially during July-August.");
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

		DBHelper db = new DBHelper(context);
		// The DBHelper method is called insertSymtoms, spelled as it stands.
		db.insertSymtoms(lst);
		int probimgmap_count= db.getDataRecordCount("PROBIMAGEMAP");
		Toast.makeText(context, "PROBIMAGEMAP Count: " + probimgmap_count, Toast.LENGTH_SHORT).show();

	}
	
	/**
	 * Builds fourteen RemedyMap rows that link remedy n to problem n for n from 1 to 14. Every
	 * row's own id, remedyId and probId are the same string, so the map is one to one.
	 */
	public void insertRemedyProbMapData(Context context) {
		ArrayList<RemedyMap> lst = new ArrayList<RemedyMap>();
		RemedyMap map = new RemedyMap();
		RemedyMap alt = new RemedyMap();
		// Row ids start at "1" here just as in the other tables; they only need to differ from one
		// another within this map.
		alt.setId("1");
		alt.setRemedyId("1");
		alt.setProbId("1");
		lst.add(alt);
		
		alt = new RemedyMap();
		alt.setId("2");
		alt.setRemedyId("2");
		alt.setProbId("2");
		lst.add(alt);

		alt = new RemedyMap();
		alt.setId("3");
		alt.setRemedyId("3");
		alt.setProbId("3");
		lst.add(alt);

		alt = new RemedyMap();
		alt.setId("4");
		alt.setRemedyId("4");
		alt.setProbId("4");
		lst.add(alt);

		alt = new RemedyMap();
		alt.setId("5");
		alt.setRemedyId("5");
		alt.setProbId("5");
		lst.add(alt);

		alt = new RemedyMap();
		alt.setId("6");
		alt.setRemedyId("6");
		alt.setProbId("6");
		lst.add(alt);
		
		alt = new RemedyMap();
		alt.setId("7");
		alt.setRemedyId("7");
		alt.setProbId("7");
		lst.add(alt);
		
		alt = new RemedyMap();
		alt.setId("8");
		alt.setRemedyId("8");
		alt.setProbId("8");
		lst.add(alt);
		
		alt = new RemedyMap();
		alt.setId("9");
		alt.setRemedyId("9");
		alt.setProbId("9");
		lst.add(alt);
		
		alt = new RemedyMap();
		alt.setId("10");
		alt.setRemedyId("10");
		alt.setProbId("10");
		lst.add(alt);
		
		alt = new RemedyMap();
		alt.setId("11");
		alt.setRemedyId("11");
		alt.setProbId("11");
		lst.add(alt);
		
		alt = new RemedyMap();
		alt.setId("12");
		alt.setRemedyId("12");
		alt.setProbId("12");
		lst.add(alt);
		
		alt = new RemedyMap();
		alt.setId("13");
		alt.setRemedyId("13");
		alt.setProbId("13");
		lst.add(alt);
		
		alt = new RemedyMap();
		alt.setId("14");
		alt.setRemedyId("14");
		alt.setProbId("14");
		lst.add(alt);

		DBHelper db = new DBHelper(context);
		// Run after both the problems and the remedies have been inserted, so every remedyId and
		// probId here names an existing row.
		db.insertProbRemedyMap(lst);
		int probimgmap_count= db.getDataRecordCount("PROBIMAGEMAP");
		Toast.makeText(context, "PROBIMAGEMAP Count: " + probimgmap_count, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Builds fourteen SymptomMap rows that link symptom n to problem n, with the row id, sympId
	 * and probId equal on each row.
	 */
	public void insertSymptomProbMapData(Context context) {
		ArrayList<SymptomMap> lst = new ArrayList<SymptomMap>();
		SymptomMap map = new SymptomMap();
		SymptomMap alt = new SymptomMap();
		alt.setId("1");
		// sympId is the symptom key and probId the problem key; swapping them would still match
		// here only because both run from "1" to "14" in step.
		alt.setSympId("1");
		alt.setProbId("1");
		lst.add(alt);
		
		alt = new SymptomMap();
		alt.setId("2");
		alt.setSympId("2");
		alt.setProbId("2");
		lst.add(alt);

		alt = new SymptomMap();
		alt.setId("3");
		alt.setSympId("3");
		alt.setProbId("3");
		lst.add(alt);

		alt = new SymptomMap();
		alt.setId("4");
		alt.setSympId("4");
		alt.setProbId("4");
		lst.add(alt);

		alt = new SymptomMap();
		alt.setId("5");
		alt.setSympId("5");
		alt.setProbId("5");
		lst.add(alt);

		alt = new SymptomMap();
		alt.setId("6");
		alt.setSympId("6");
		alt.setProbId("6");
		lst.add(alt);
		
		alt = new SymptomMap();
		alt.setId("7");
		alt.setSympId("7");
		alt.setProbId("7");
		lst.add(alt);
		
		alt = new SymptomMap();
		alt.setId("8");
		alt.setSympId("8");
		alt.setProbId("8");
		lst.add(alt);
		
		alt = new SymptomMap();
		alt.setId("9");
		alt.setSympId("9");
		alt.setProbId("9");
		lst.add(alt);
		
		alt = new SymptomMap();
		alt.setId("10");
		alt.setSympId("10");
		alt.setProbId("10");
		lst.add(alt);
		
		alt = new SymptomMap();
		alt.setId("11");
		alt.setSympId("11");
		alt.setProbId("11");
		lst.add(alt);
		
		alt = new SymptomMap();
		alt.setId("12");
		alt.setSympId("12");
		alt.setProbId("12");
		lst.add(alt);
		
		alt = new SymptomMap();
		alt.setId("13");
		alt.setSympId("13");
		alt.setProbId("13");
		lst.add(alt);
		
		alt = new SymptomMap();
		alt.setId("14");
		alt.setSympId("14");
		alt.setProbId("14");
		lst.add(alt);

		DBHelper db = new DBHelper(context);
		// This map is written after the symptoms and problems and before the images, following the
		// order set in the constructor.
		db.insertProbSympMap(lst);
		int probimgmap_count= db.getDataRecordCount("PROBIMAGEMAP");
		Toast.makeText(context, "PROBIMAGEMAP Count: " + probimgmap_count, Toast.LENGTH_SHORT).show();
	}
	
	
	/**
	 * Builds 25 ChemicalItem rows, one per chemical use in a remedy, so a chemical that several
	 * remedies use appears once per remedy. Nothing is read back and no Toast is shown here.
	 */
	public void insertChemicalItemData(Context context) {
		ArrayList<ChemicalItem> lst = new ArrayList<ChemicalItem>();
		ChemicalItem map = new ChemicalItem();
		ChemicalItem alt = new ChemicalItem();
		alt.setId("1");
		// The quantity is a string holding the dose percentage from the remedy text; for Urea, "5"
		// matches "urea (5%)" in remedy "1".
		alt.setName("Urea");
		alt.setQuantity("5");
		lst.add(alt);
		
		alt = new ChemicalItem();
		alt.setId("2");
		// mancozeb appears three times, as ids "2", "12" and "21", because the remedy-chemical map
		// links those ids to remedies "2", "4" and "6".
		alt.setName("mancozeb");
		alt.setQuantity("0.3");
		lst.add(alt);

		alt = new ChemicalItem();
		alt.setId("3");
		// Names such as "carbendazim " keep their trailing spaces as written, and those characters
		// go into the stored name.
		alt.setName("carbendazim ");
		alt.setQuantity("0.05");
		lst.add(alt);

		alt = new ChemicalItem();
		alt.setId("4");
		alt.setName("propineb ");
		alt.setQuantity("0.3");
		lst.add(alt);

		alt = new ChemicalItem();
		alt.setId("5");
		alt.setName("dodine ");
		alt.setQuantity("0.075");
		lst.add(alt);

		alt = new ChemicalItem();
		alt.setId("6");
		alt.setName("zineb ");
		alt.setQuantity("0.3");
		lst.add(alt);

		alt = new ChemicalItem();
		alt.setId("7");
		alt.setName("thiophanate methyl ");
		alt.setQuantity("0.05");
		lst.add(alt);

		alt = new ChemicalItem();
		alt.setId("8");
		alt.setName("Ziram");
		alt.setQuantity("0.3");
		lst.add(alt);

		alt = new ChemicalItem();
		alt.setId("9");
		alt.setName("carbendazim ");
		alt.setQuantity("0.05");
		lst.add(alt);

		alt= new ChemicalItem();
		alt.setId("10");
		alt.setName("hexaconazole ");
		alt.setQuantity("0.05");
		lst.add(alt);

		alt = new ChemicalItem();
		alt.setId("11");
		alt.setName("difenoconazole  ");
		alt.setQuantity("0.015");
		lst.add(alt);
		
		alt = new ChemicalItem();
		alt.setId("12");
		alt.setName("mancozeb");
		alt.setQuantity("0.3");
		lst.add(alt);

		alt = new ChemicalItem();
		alt.setId("13");
		alt.setName("hexaconazole  ");
		alt.setQuantity("0.05");
		lst.add(alt);

		alt = new ChemicalItem();
		alt.setId("14");
		alt.setName("propineb ");
		alt.setQuantity("0.3");
		lst.add(alt);

		alt = new ChemicalItem();
		alt.setId("15");
		alt.setName("dodine ");
		alt.setQuantity("0.075");
		lst.add(alt);

		alt = new ChemicalItem();
		alt.setId("16");
		alt.setName("difenoconazole  ");
		alt.setQuantity("0.015");
		lst.add(alt);

		alt = new ChemicalItem();
		alt.setId("17");
		alt.setName("flusilazole ");
		alt.setQuantity("0.025");
		lst.add(alt);

		// carbendazim is listed here at "0.1" while ids "3", "9" and "24" hold "0.05", because
		// each row records the dose for its own remedy; id "18" belongs to remedy "5".
		alt = new ChemicalItem();
		alt.setId("18");
		alt.setName("carbendazim  ");
		alt.setQuantity("0.1");
		lst.add(alt);

		alt = new ChemicalItem();
		alt.setId("19");
		alt.setName("aureofungin   ");
		alt.setQuantity("0.02");
		lst.add(alt);

		alt = new ChemicalItem();
		alt.setId("20");
		alt.setName("copper sulphate ");
		alt.setQuantity("0.02");
		lst.add(alt);


		alt = new ChemicalItem();
		alt.setId("21");
		alt.setName("mancozeb");
		alt.setQuantity("0.3");
		lst.add(alt);

		alt = new ChemicalItem();
		alt.setId("22");
		alt.setName("hexaconazole ");
		// hexaconazole at "0.075" is the nursery drench dose for remedy "7", different from the
		// "0.05" spray dose stored under ids "10" and "13".
		alt.setQuantity("0.075");
		lst.add(alt);
		
		alt = new ChemicalItem();
		alt.setId("23");
		alt.setName("aureofungin   ");
		alt.setQuantity("0.04");
		lst.add(alt);

		alt = new ChemicalItem();
		alt.setId("24");
		alt.setName("carbendazim ");
		alt.setQuantity("0.05");
		lst.add(alt);

		alt = new ChemicalItem();
		alt.setId("25");
		alt.setName("captan ");
		alt.setQuantity("0.3");
		lst.add(alt);

		DBHelper db = new DBHelper(context);
		// Chemical rows must be in place before insertRemedyChemMapData runs, which the
		// constructor's order ensures.
		db.insertChemicalItem(lst);
	}
	
	/**
	 * Builds 25 links from chemicals to remedies. Each row's chemicalId equals its own id, and
	 * several chemicals share one remedyId, as with ids 2 to 8 all on "2".
	 */
	public void insertRemedyChemMapData(Context context) {
		// The list is filled in remedy order, so rows for one remedy sit together, such as ids
		// "12" to "17" for remedy "4".
		ArrayList<RemedyChemicalMap> lst = new ArrayList<RemedyChemicalMap>();
		RemedyChemicalMap map = new RemedyChemicalMap();
		RemedyChemicalMap alt = new RemedyChemicalMap();
		alt.setId("1");
		alt.setChemicalId("1");
		// The remedyId values are the remedy ids "1" to "14" stored by insertRemedyData.
		alt.setRemedyId("1");
		lst.add(alt);
		
		alt = new RemedyChemicalMap();
		alt.setId("2");
		alt.setChemicalId("2");
		alt.setRemedyId("2");
		lst.add(alt);

		alt = new RemedyChemicalMap();
		alt.setId("3");
		alt.setChemicalId("3");
		alt.setRemedyId("2");
		lst.add(alt);

		alt = new RemedyChemicalMap();
		alt.setId("4");
		alt.setChemicalId("4");
		alt.setRemedyId("2");
		lst.add(alt);

		alt = new RemedyChemicalMap();
		alt.setId("5");
		alt.setChemicalId("5");
		alt.setRemedyId("2");
		lst.add(alt);

		alt = new RemedyChemicalMap();
		alt.setId("6");
		alt.setChemicalId("6");
		alt.setRemedyId("2");
		lst.add(alt);
		
		alt = new RemedyChemicalMap();
		alt.setId("7");
		alt.setChemicalId("7");
		alt.setRemedyId("2");
		lst.add(alt);
		
		alt = new RemedyChemicalMap();
		alt.setId("8");
		alt.setChemicalId("8");
		alt.setRemedyId("2");
		lst.add(alt);
		
		alt = new RemedyChemicalMap();
		// Remedy "3" gets chemicals "9", "10" and "11", which are carbendazim 0.05, hexaconazole
		// 0.05 and difenoconazole 0.015, the three options its spray step names.
		alt.setId("9");
		alt.setChemicalId("9");
		alt.setRemedyId("3");
		lst.add(alt);
		
		alt = new RemedyChemicalMap();
		alt.setId("10");
		alt.setChemicalId("10");
		alt.setRemedyId("3");
		lst.add(alt);
		
		alt = new RemedyChemicalMap();
		alt.setId("11");
		alt.setChemicalId("11");
		alt.setRemedyId("3");
		lst.add(alt);
		
		alt = new RemedyChemicalMap();
		alt.setId("12");
		alt.setChemicalId("12");
		// Remedy "4" has six chemical rows, "12" to "17": the protective sprays mancozeb and
		// propineb plus the post-infection options dodine, hexaconazole, difenoconazole and
		// flusilazole.
		alt.setRemedyId("4");
		lst.add(alt);
		
		alt = new RemedyChemicalMap();
		alt.setId("13");
		alt.setChemicalId("13");
		alt.setRemedyId("4");
		lst.add(alt);

		alt = new RemedyChemicalMap();
		alt.setId("14");
		alt.setChemicalId("14");
		alt.setRemedyId("4");
		lst.add(alt);

		alt = new RemedyChemicalMap();
		alt.setId("15");
		alt.setChemicalId("15");
		alt.setRemedyId("4");
		lst.add(alt);

		alt = new RemedyChemicalMap();
		alt.setId("16");
		alt.setChemicalId("16");
		alt.setRemedyId("4");
		lst.add(alt);

		alt = new RemedyChemicalMap();
		alt.setId("17");
		alt.setChemicalId("17");
		alt.setRemedyId("4");
		lst.add(alt);

		alt = new RemedyChemicalMap();
		alt.setId("18");
		alt.setChemicalId("18");
		// Rows "18" to "20" give remedy "5" its three soil-drench chemicals.
		alt.setRemedyId("5");
		lst.add(alt);

		alt = new RemedyChemicalMap();
		alt.setId("19");
		alt.setChemicalId("19");
		alt.setRemedyId("5");
		lst.add(alt);

		alt = new RemedyChemicalMap();
		alt.setId("20");
		alt.setChemicalId("20");
		alt.setRemedyId("5");
		lst.add(alt);

		alt = new RemedyChemicalMap();
		alt.setId("21");
		alt.setChemicalId("21");
		// Remedy "6" has a single chemical row, mancozeb "21", at the "0.3" drench dose.
		alt.setRemedyId("6");
		lst.add(alt);

		alt = new RemedyChemicalMap();
		alt.setId("22");
		alt.setChemicalId("22");
		// Remedy "7" gets rows "22" and "23", hexaconazole 0.075 and aureofungin 0.04.
		alt.setRemedyId("7");
		lst.add(alt);
		
		alt = new RemedyChemicalMap();
		alt.setId("23");
		alt.setChemicalId("23");
		alt.setRemedyId("7");
		lst.add(alt);

		alt = new RemedyChemicalMap();
		alt.setId("24");
		alt.setChemicalId("24");
		// The last two rows tie carbendazim 0.05 and captan 0.3 to remedy "9". Remedies "8" and
		// "10" to "14" get no rows in this map.
		alt.setRemedyId("9");
		lst.add(alt);

		alt = new RemedyChemicalMap();
		alt.setId("25");
		alt.setChemicalId("25");
		alt.setRemedyId("9");
		lst.add(alt);

		DBHelper db = new DBHelper(context);
		// Twenty-five map rows are written in one call; the method reads nothing back.
		db.insertRemedyChemMap(lst);
	}

	
	///////////////// IMage Data ///////////////////////
	
	
	public void insertImgData(Context context) {
		// Builds 27 Img rows whose names are text keys of the form topic_n, with empty
		// descriptions. The ids "1" to "27" are joined to problems only through
		// insertProbImageMapData.
		ArrayList<Img> lst = new ArrayList<Img>();

		Img crop = new Img();
		crop.setId("1");
		// Images "1" to "5" share the apple_scab prefix and are all mapped to problem "1" later,
		// so a problem can have several images.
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
		// Images "6" to "12" form the seven-image leaf_fall set, which the image map ties to
		// problem "2".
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
		
		crop = new Img();
		crop.setId("19");
		// From here on most topics have a single image, so problems "5", "6" and "7" each get one
		// image row.
		crop.setName("white_rot_1");
		crop.setDescription("");
		lst.add(crop);
		
		crop = new Img();
		crop.setId("20");
		// The name is used exactly as it stands; the image map ties this image "20" to problem
		// "6".
		crop.setName("color_rot_1");
		crop.setDescription("");
		lst.add(crop);
		
		crop = new Img();
		crop.setId("21");
		crop.setName("seedling_blight_1");
		crop.setDescription("");
		lst.add(crop);
		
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

		 //////////////// SAN JOSE ///////////////////////////////////////
		crop = new Img();
		crop.setId("24");
		crop.setName("san_jose_scale_1");
		crop.setDescription("");
		lst.add(crop);
		
		//////////////// woolly apple aphid ///////////////////////////////////////
		
		crop = new Img();
		crop.setId("25");
		crop.setName("woolly_apple_aphid_1");
		crop.setDescription("");
		lst.add(crop);
		
		////////////// phytophagous mites 
		crop = new Img();
		crop.setId("26");
		crop.setName("phytophagous_mites_1");
		crop.setDescription("");
		lst.add(crop);
		
		crop = new Img();
		crop.setId("27");
		// This name has no numeric suffix, unlike the others; any lookup that builds names as
		// topic_n would not produce it.
		crop.setName("borers");
		crop.setDescription("");
		lst.add(crop);
		
		

		DBHelper db = new DBHelper(context);
		// The image rows go to insertProblemImgs, which must run before the problem-image map is
		// written.
		db.insertProblemImgs(lst);
		int rec = db.getCrops().size();
		Toast.makeText(context, "Prob: " + rec, Toast.LENGTH_SHORT).show();

	}
	
	
	/**
	 * Builds 27 ImageMap rows, one per image, each naming an image, the problem it illustrates and
	 * a crop. This is the only place in the class that ties problems to a crop.
	 */
	public void insertProbImageMapData(Context context) {
		ArrayList<ImageMap> lst = new ArrayList<ImageMap>();
		
		
		
		ImageMap crop = new ImageMap();
		// On every row the map id equals the imgId, so map row n always refers to image n.
		crop.setId("1");
		crop.setImgId("1");
		crop.setProbId("1");
		// Every row uses cropId "1", so all mapped problems are tied to the first crop inserted by
		// insertCropData and none to crops "2" to "6".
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
		// Rows "6" to "12" all point at problem "2", giving it seven images, the largest group in
		// this map.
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
		// Rows "15" to "18" give problem "4" its four leaf_spot images.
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
		
		/////////////////// CANKERS //////////////////////////////
		
		crop = new ImageMap();
		crop.setId("22");
		crop.setImgId("22");
		// The probId jumps from "7" to "9": problem "8" gets no image row, so it also has no crop
		// link from this map.
		crop.setProbId("9");
		crop.setCropId("1");
		lst.add(crop);
		
		crop = new ImageMap();
		crop.setId("23");
		crop.setImgId("23");
		crop.setProbId("9");
		crop.setCropId("1");
		lst.add(crop);
		
		/////////////// SAN JOSE SCALE ////////////////////////////////
		
		crop = new ImageMap();
		crop.setId("24");
		crop.setImgId("24");
		// Rows "24" to "27" each give one image to problems "10" to "13" in turn.
		crop.setProbId("10");
		crop.setCropId("1");
		lst.add(crop);
		
		crop = new ImageMap();
		crop.setId("25");
		crop.setImgId("25");
		crop.setProbId("11");
		crop.setCropId("1");
		lst.add(crop);
		
		////////// Mites ////////////////////////////////
		
		crop = new ImageMap();
		crop.setId("26");
		crop.setImgId("26");
		crop.setProbId("12");
		crop.setCropId("1");
		lst.add(crop);
		
		//////////// borers //////////////////////////
		
		crop = new ImageMap();
		crop.setId("27");
		crop.setImgId("27");
		// The last row links image "27" to problem "13"; problem "14" gets no image row and no
		// crop link.
		crop.setProbId("13");
		crop.setCropId("1");
		lst.add(crop);

		DBHelper db = new DBHelper(context);
		// This is the last step of seeding, so the count read next covers the rows written by the
		// call above.
		db.insertProbImgMap(lst);
		int probimgmap_count= db.getDataRecordCount("PROBIMAGEMAP");
		// The Toast shows that count briefly; with an empty table before seeding it would read 27.
		Toast.makeText(context, "PROBIMAGEMAP Count: " + probimgmap_count, Toast.LENGTH_SHORT).show();
	}
	

}
