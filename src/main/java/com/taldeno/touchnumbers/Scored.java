package com.taldeno.touchnumbers;

/**
 * Result screen after a daily board: the Score screen under its own name.
 */
public class Scored extends Score {
}
