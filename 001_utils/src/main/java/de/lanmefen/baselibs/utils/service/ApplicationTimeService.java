/*
 * Contract for reading, setting, accelerating and resetting a shared application clock in
 * milliseconds.
 */
package de.lanmefen.baselibs.utils.service;

public interface ApplicationTimeService {
   public long getCurrentMillis();

   public void setCurrentMillis(long millis);

   public double getSpeed();

   public void setSpeed(double speed);

   public void reset();
}
