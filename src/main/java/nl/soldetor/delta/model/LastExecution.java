package nl.soldetor.delta.model;

import org.apache.commons.lang3.ObjectUtils;

import org.threeten.bp.Duration;
import org.threeten.bp.Instant;

/******************************************************
 * Last execution metadata class
 * Usage:
 *  you set the expire duration and can use the should execution function
 *  to check if it should execute
 *
 *  With the store functions you set the last used query and time
 *
 *  ShouldExecute( query, time) returns
 *  * either true or false depend on if it should execute again
 *
 ******************************************************/

public class LastExecution
{
    public Duration expireDuration = null;

    public String query = null;
    public Instant time = null;

    public LastExecution()
    {

    }

    public LastExecution( Duration expireDuration )
    {
        this.expireDuration = expireDuration;
    }

    /******************************************************
     * Set the last execution variables
     * query (the query that was executed),
     * time (the time of execution)
     ******************************************************/

    public void store( Instant time, String query )
    {
        this.query = query;
        this.time = time;
    }

    /******************************************************
     * Set the last execution variables using multiple values
     * query (the query that is made based on the args),
     * time (the time of execution)
     ******************************************************/

    public void store( Instant time, Object... args )
    {
        this.query = generateQuery( args );
        this.time = time;
    }

    public String generateQuery( Object... args )
    {
        StringBuilder query = new StringBuilder();

        if( args == null )
        {
            query.append( ( Object ) null );
        }

        else
        {
            for (Object arg : args) {
                query.append(arg);
            }
        }

        return query.toString();
    }

    /******************************************************
     * determines if the new search should be executed
     ******************************************************/

    public boolean ShouldExecute( String query, Instant time )
    {
        // executed when query is different
        if( !ObjectUtils.equals( this.query, query ) )
        {
            return true;
        }

        // Executed when time not set
        if( this.time == null )
        {
            return true;
        }

        // No time to check to so no need to check again
        if( time == null )
        {
            return true;
        }

        // Executed when expire duration not set, and time in past
        if( expireDuration == null )
        {
            return this.time.isBefore( time );
        }

        // Offset the stored time by the expire duration; execute when that lies before the given time
        return this.time.plus( expireDuration ).isBefore( time );
    }
}
