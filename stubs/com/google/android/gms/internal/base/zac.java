package com.google.android.gms.internal.base;

/**
 * Stand-in for a Google Play services internal class: the field type that zaa names and never
 * uses. The served play-services-base holds another zaa, so it is not used here.
 */
public class zac {
}
