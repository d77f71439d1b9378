package com.hp.mx.propertypages.logger;

import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *
 *
 *
 * Defines and implements a logging system used to debug and record
 * the progress of other libraries.  To install logging services,
 * a tag file must be specified and the location of the output file must
 * be set; a fence may be installed.  Any entry made below the fence
 * is not written to the output file.
 *
 **/

public class logger {

    /**
     *
     * Used to record log entries.
     *
     **/

    private static File log;

    /**
     *
     * Defines the location of the tag file.  This data store contains the tags
     * used by whomever makes the logging calls.
     * <p>
     *
     *
     **/

    private static File tag;

    /**
     *
     * The symbol which marks a line of the tag file as a comment.
     * <p>
     *
     *
     **/

    private static String commentToken = "//";


    /**
     *
     * The lowest severity that can be written to the file.  This value defaults to
     * 0 which is to say that all severities may be written to disk.
     *
     *
     **/

    private static int fence = 0;

    private static int severityLevels = 5;

    private static synchronized void LogString(int severity, String logTag, String value) {

        int i = 0;
        String str = null;
        String levelString[] = new String[severityLevels];
        RandomAccessFile rws = null;
        RandomAccessFile rws2 = null;

        if (value == null) {
            value = "null";
        }

        try {
            if (severity >= fence) {
                try {

                    rws = new RandomAccessFile(tag, "r");

                    // The first non-comment lines of the tag file name the severity levels,
                    // the following lines are searched for the tag.
                    do {
                        try {
                            String line = rws.readLine();
                            if (!line.startsWith(commentToken)) {
                                if (i >= severityLevels) {
                                    if (line.startsWith(logTag)) {
                                        str = line;
                                        break;
                                    }
                                } else {
                                    levelString[i++] = line;
                                }
                            }
                        } catch (EOFException e) {
                            str = logTag;
                            break;
                        } catch (NullPointerException e) {
                            str = logTag;
                            break;
                        }
                    } while (true);

                    rws2 = new RandomAccessFile(log, "rw");
                    rws2.seek(rws2.length());
                    rws2.writeBytes(timeTag());
                    rws2.writeBytes(levelString[severity] + " "); //level
                    rws2.writeBytes(str + " ");               // tag
                    rws2.writeBytes(value);                   // value
                    rws2.writeBytes("\n");
                    rws2.writeBytes("\r");
                } catch (FileNotFoundException fe) {
                    System.out.println("Unable to find error tag configuration file.");
                    return;
                } finally {
                    // Both files are closed whether the entry was written or not.
                    if (rws2 != null) rws2.close();
                    if (rws != null) rws.close();
                }
            }
        } catch (IOException ie) {
            return;
        }
    }

    private static String timeTag() {

        SimpleDateFormat formatter =
            new SimpleDateFormat("yyyy.MM.dd-HH:mm:ss ");
        return formatter.format(new Date());
    }
    /**
     *
     *
     * Used to set the value of the variable tag (tag file) so that it can be used for
     * looking up tags in the tag file.  A good practice would be to set the tag file
     * at the beginning of the execution of a program.
     *
     *
     **/

    public static void setTagFile(String fileName) {

        tag = new File(fileName);
    }

    /**
     *
     *
     * Used to set the comment token used in the tag file (if different from
     * "//").
     *
     *
     **/

    public static void setCommentToken(String token) {

        commentToken = token;
    }

    /**
     *
     * Returns the comment token for a tag file.
     *
     *
     *
     **/


    public static String getCommentToken() {

        return commentToken;
    }

    /**
     *
     *
     * Used to set the lower bound on log file writes.
     *
     *
     **/

    public static void setFence(int level) {

        fence = level;
    }

    /**
     *
     *
     * Returns the fence value.
     *
     **/

    public static int getFence() {

        return fence;
    }

    /**
     *
     *
     * Returns the number of single level messages supported in the
     * tags file.
     *
     **/

    public static int getSeverityLevels() {

        return (severityLevels);
    }

    /**
     *
     *
     * Creates a log file.  In addition to getting a text file created, timestamps
     * are applied to the beginning of each block of strings.
     *
     * @param	fileName  the fully qualified name (path) of the log file.
     *
     *
     *
     **/

    public static void createLogFile(String fileName) {

        try {
            log = new File(fileName);
            PrintWriter printwriter = new PrintWriter(new FileWriter(fileName), true);
            printwriter.close();
        } catch (IOException ioexception) {
            System.out.println("Unable to open log file");
            return;
        }
        return;
    }

    /**
     *
     * Used to write an Tag type: value string to the log
     * file.
     * <p>
     *
     *
     * @param tag	tag used to find the string inside the tag file
     * @param value	information to record upon call
     *
     *
     **/

    public void debug(String tag, String value) {

        LogString(0, tag, value);
    }

    public void info(String tag, String value) {

        LogString(1, tag, value);
    }

    public void warn(String tag, String value) {

        LogString(2, tag, value);
    }

    public void critical(String tag, String value) {

        LogString(3, tag, value);
    }

    public void error(String tag, String value) {

        LogString(4, tag, value);
    }
}
