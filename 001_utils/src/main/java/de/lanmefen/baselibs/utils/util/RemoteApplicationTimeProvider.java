/*
 * Client-side clock that fetches time and speed from a remote ApplicationTimeService located by
 * its lookup name. Between fetches it extrapolates locally for up to TIMEOUT milliseconds. Every
 * setter forwards to the service and zeroes lastSystemMillis, so the next read fetches again.
 */
package de.lanmefen.baselibs.utils.util;

import de.lanmefen.baselibs.utils.remote.ServiceLocator;
import de.lanmefen.baselibs.utils.service.ApplicationTimeService;

public class RemoteApplicationTimeProvider implements ApplicationTimeService {
    private String serviceLookupName = null;
    private long lastApplicationMillis;
    /**
     * Zero makes the first getCurrentMillis call exceed TIMEOUT and fetch from the service.
     */
    private long lastSystemMillis = 0;
    private double speed = 1;

    private static final long TIMEOUT = 60000;

    public RemoteApplicationTimeProvider(String serviceLookupName) {
        this.serviceLookupName = serviceLookupName;
    }

    @Override
    public long getCurrentMillis() {
        long systemMillis = System.currentTimeMillis();
        long diff = systemMillis - lastSystemMillis;
        if (diff > TIMEOUT) {
            // Hole die aktuelle Zeit vom Service
            ApplicationTimeService service = ServiceLocator.getService(ApplicationTimeService.class, serviceLookupName);
            speed = service.getSpeed();
            lastApplicationMillis = service.getCurrentMillis();
            lastSystemMillis = systemMillis;
            diff = 0;
        }
        if (speed != 1) {
            // Example: if app time 5000 was fetched at system time 10000 with speed 2, then at
            // system time 10500 this returns 5000 + 1000 = 6000.
            diff *= speed;
        }
        return lastApplicationMillis + diff;
    }

    @Override
    public void setCurrentMillis(long applicationMillis) {
        lastSystemMillis = 0; // Erzwingt erneutes Holen
        ApplicationTimeService service = ServiceLocator.getService(ApplicationTimeService.class, serviceLookupName);
        service.setCurrentMillis(applicationMillis);
    }

    @Override
    public double getSpeed() {
        ApplicationTimeService service = ServiceLocator.getService(ApplicationTimeService.class, serviceLookupName);
        // Unlike getCurrentMillis, this always calls the service and refreshes the cached speed
        // used for extrapolation.
        speed = service.getSpeed();
        return speed;
    }

    @Override
    public void setSpeed(double speed) {
        lastSystemMillis = 0; // Erzwingt erneutes Holen
        this.speed = speed;
        ApplicationTimeService service = ServiceLocator.getService(ApplicationTimeService.class, serviceLookupName);
        service.setSpeed(speed);
    }

    @Override
    public void reset() {
        lastSystemMillis = 0; // Erzwingt erneutes Holen
        speed = 1;
        ApplicationTimeService service = ServiceLocator.getService(ApplicationTimeService.class, serviceLookupName);
        service.reset();
    }

}
