/*
 * Keeps the built-in landscape descriptions as text and registers them in LandscapeInfoCollection.
 * Each NativeLandscapeDescription wraps one JSON-like text. load() turns every description into an
 * info object through createInfo, overrides the trial settings of two entries, and puts each
 * result into the shared collection. None of these entries are in the collection until load() has
 * run.
 */
package yo.lib.mp.model.landscape

/**
 * As a Kotlin object, its DESCRIPTIONS array is built once, on first access to the object.
 */
object NativeLandscapeInfos {
    const val IS_VILLAGE2_ALPHA = true


    /**
     * Eleven entries, kept in this order. The texts are not strict JSON: most keys are unquoted, a
     * few are quoted, and about values span raw line breaks. Numbers are written as strings, such
     * as width "960", except inside the ocean entry's water block, where they are bare. Each entry
     * gives name, type, id and size. All but the last also give horizonLevel and a portrait block
     * with a pivot and an undisclosedSize. Two entries add a landscape block of the same shape.
     */
    private val DESCRIPTIONS = arrayOf(NativeLandscapeDescription(
"""{name:"Village", type:"plugin", id:"com.yowindow.village",
   width:"960", height:"960", horizonLevel:"785",
	portrait:{
		pivot:{
			x:"420",
			y:"960"
		},
		undisclosedSize: {
			width:"540",
			height:"0"
		}
	},
about:"(C) Sample Studio
Art: John Smith
Programming: Mark Brown"
}"""),
NativeLandscapeDescription(
"""{
    name:"Experiment", 
    type:"plugin", 
    id:"com.yowindow.village2",
    width:"960", 
    height:"960", 
    horizonLevel:"610",
    yMinPan:"780",
    "overlayCopyrightBar": "true",
	portrait:{
		pivot:{
			x:"460",
			y:"760"
		},
		undisclosedSize: {
			width:"350",
			height:"0"
		}
	},
    landscape:{
		pivot: {
			x: "480",
			y:"780"
        },
        undisclosedSize: {
            width:"960",
            height:"0"
        }
    },
        "propertiesUi": [
            {
                "type": "checkBox",
                "id": "navGraph",
                "label": "Navigation graph",
                "default": "false",
                "development": "false"
            },
            {
                "type": "checkBox",
                "id": "showMoodIndicator",
                "label": "Mood indicator",
                "default": "false",
                "development": "true"
            }
        ]
        ,
        "actions": [
            "tractor",
            "balalayka",
            "guitar",
            "artist",
            "bench",
            "dog",
            "dog_play",
            "cow",
            "horse",
            "cat",
            "tamburin",
            "cart",
            "fish",
            "bucket",
            "workout",
            "yoga",
            "tree",
            "mushroom",
            "house",
            "thinking",
            "sunbathe",
            "swim",
            "duck",
            "spade",
            "scythe",
            "axe"
        ],

about:"(C) Sample Studio
Art: John Smith, Anna Green
Programming: Mark Brown"
}"""),
    NativeLandscapeDescription(
"""{name: "Town", type: "plugin", id: "com.yowindow.town",
   width: "1786", height: "1200", horizonLevel: "840",
   hudConflictLevel : "731",
   about: "(C) Sample Studio
Art: Mary White, John Smith, Peter Black, Anna Green
Programming: Mark Brown",
	portrait:{
		pivot:{
			x:"893",
			y:"1200"
		},
		undisclosedSize: {
			width:"800",
			height:"0"
		}
	}
}"""),
    NativeLandscapeDescription(
"""{name: "Americana", type: "plugin", id: "com.yowindow.americana",
   width: "1800", height: "1200", horizonLevel: "815",
   hudConflictLevel : "731",
   about: "(C) Sample Studio
Art: Art: Laura Gray, Paul K. Stone
Programming: Mark Brown",
	portrait:{
		pivot:{
			x:"900",
			y:"1200"
		},
		undisclosedSize: {
			width:"800",
			height:"0"
		}
	}
}"""),
NativeLandscapeDescription(
"""{name: "Station", type: "plugin", id: "com.yowindow.station",
   width: "1800", height: "1200", horizonLevel: "860",
   hudConflictLevel : "740",
   about: "(C) Sample Studio
Art: Laura Gray, Paul K. Stone
Programming: Mark Brown",
	portrait:{
		pivot:{
			x:"900",
			y:"1200"
		},
		undisclosedSize: {
			width:"800",
			height:"0"
		}
	}
}"""),
    NativeLandscapeDescription("""{name: "Valley", type: "plugin", id: "com.yowindow.valley",
   width: "1280", height: "960", horizonLevel: "750",
   about: "(C) Sample Studio
Art: John Smith, Tom Reed
Programming: Mark Brown",
	portrait:{
		pivot:{
			x:"570",
			y:"960"
		},
		undisclosedSize: {
			width:"640",
			height:"0"
		}
	}
}"""),
    NativeLandscapeDescription("""{name: "Seaside", type: "plugin", id: "com.yowindow.seaside",
    width: "960", height: "960", horizonLevel: "715",
    about: "(C) Sample Studio
Art: Tom Reed, John Smith
Programming: Mark Brown",
	portrait:{
		pivot:{
			x:"480",
			y:"960"
		},
		undisclosedSize: {
			width:"640",
			height:"0"
		}
	}
}"""),
    NativeLandscapeDescription("""{name: "Airport", type: "plugin", id: "com.yowindow.airport",
   width: "1600", height: "960", horizonLevel: "806",
   about: "(C) Sample Studio
Art: Mary White, John Smith
Programming: Mark Brown",
	portrait:{
		pivot:{
			x:"800",
			y:"960"
		},
		undisclosedSize: {
			width:"640",
			height:"0"
		}
	}
}"""),
    NativeLandscapeDescription("""{name: "Pagoda", type: "plugin", id: "com.yowindow.oriental",
   width: "960", height: "960", horizonLevel: "795",
   about: "(C) Sample Studio
Art: Mary White, John Smith
Programming: Mark Brown",
	portrait:{
		pivot:{
			x:"480",
			y:"960"
		},
		undisclosedSize: {
			width:"640",
			height:"0"
		}
	}
}"""),
NativeLandscapeDescription("""
{
    name:"Ocean", 
    type:"plugin", 
    id:"com.yowindow.ocean",
    width:"960", 
    height:"200", 
    horizonLevel:"0",
    yMaxPan:"150",
    "overlayCopyrightBar": "true",
    about:"(C) Sample Studio",
	portrait:{
		pivot:{
			x:"480",
			y:"200"
		},
		undisclosedSize: {
			width:"400",
			height:"0"
		}
	},
	landscape:{
		pivot:{
			x:"480",
			y:"200"
		},
		undisclosedSize: {
			width:"960",
			height:"0"
		}
	},
    "water": {
        "type": "ocean",
        "horizonLevel": 0,
        "cameraAltitudeMeters": 10,
        "cameraFieldOfViewDegrees": 70,
        "reflectionShift": 0.0,
        "oceanFlowDirectionDegrees" : 0,
        "color":"#0d6ea6"
    },
    "propertiesUi": [
        {
            "type": "checkBox",
            "id": "fishAndShips",
            "label": "Fish and ships",
            "default": "true"
        },
        {
            "type": "checkBox",
            "id": "sand",
            "label": "Sand",
            "default": "true"
        }
        ,
        {
            "type": "checkBox",
            "id": "ice",
            "label": "Ice",
            "default": "false"
        }
    ],
    "surpriseMenuUi": [
        {
            "id": "titanic",
            "label": "Titanic",
            "emoji": "🛳"
        },
        {
            "id": "yellowSubmarine",
            "label": "Yellow submarine",
            "emoji": "🌼"
        }
    ]
    
}"""),
    NativeLandscapeDescription("""{name: "Sky", type: "plugin", id: "com.yowindow.sky",
   width: "1280", height: "1280",
   about: "(C) Sample Studio
Art: John Smith
Programming: Mark Brown"
}"""))
    /**
     * Walks DESCRIPTIONS in array order and registers one info per description. Nothing stops a
     * second call, and what a repeated put with the same id does is up to LandscapeInfoCollection.
     */
    fun load() {
        for (nativeLandscapeDescription in DESCRIPTIONS) {
            // The info comes only from the description text. The trial fields set below are not
            // part of any text and are applied after parsing.
            val collectionInfo = nativeLandscapeDescription.createInfo()
            // For this id, trialDaysCounter becomes 7 and rewardedTrial becomes false, replacing
            // whatever createInfo produced. The next check applies the same two values to a second
            // id, and every other entry keeps its parsed trial values.
            if ("com.yowindow.station" == collectionInfo.id) {
                collectionInfo.trialDaysCounter = 7
                collectionInfo.rewardedTrial = false
            }
            if ("com.yowindow.ocean" == collectionInfo.id) {
                collectionInfo.trialDaysCounter = 7
                collectionInfo.rewardedTrial = false
            }
            // The put comes after the overrides, so the info already carries the adjusted trial
            // values when it enters the collection.
            LandscapeInfoCollection.put(collectionInfo)
        }
    }

    /**
     * Relative asset path, written with no leading or trailing slash.
     */
    const val ASSETS_SHARE_PATH = "landscape/share"
}
