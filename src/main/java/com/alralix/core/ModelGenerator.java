package com.alralix.core;

import com.j256.ormlite.android.apptools.OrmLiteConfigUtil;
import com.alralix.core.db.Screen;
import com.alralix.core.db.Seen;

public class ModelGenerator extends OrmLiteConfigUtil {


    private static final Class<?>[] sClasses = new Class[] {
            // place all your database tables here
            Seen.class, Screen.class
    };

    /**
     * Run as a standalone program to write the ORMLite config for every class in sClasses.
     */
    public static void main(String[] args) throws Exception {
        // writes the ORMLite config file for the listed tables
        writeConfigFile("ormlite_config", sClasses);
    }

}
