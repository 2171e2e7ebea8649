package ar.com.bramenex.movil;

import com.getcapacitor.BridgeActivity;

/**
 * Activity principal que aloja el Bridge de Capacitor.
 */
public class MainActivity extends BridgeActivity {}
