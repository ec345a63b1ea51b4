/*
 * Holds the shared endpoint for requesting ATM data.
 */
package com.elnelio.cnc_atmcashfinder;

public class StaticData {

    public static String URL_GET_ATM_DATA = "https://api.example/api/atms?";

}
