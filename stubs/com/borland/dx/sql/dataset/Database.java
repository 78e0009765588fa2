// Replacement for the Borland DataExpress class of this name: written from the callers in src/main/java.
package com.borland.dx.sql.dataset;

/** A database connection holder; the program only creates it. */
public class Database {
}
