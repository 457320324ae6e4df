/*
 * Immutable holder for five nullable session settings, with value equality, hashing and a readable
 * toString over all five fields.
 */
package firebase.sessions.config;

import xc.m_2;

public final class SessionConfigs {
    public final Integer cacheDuration;
    public final Long cacheUpdatedTime;
    public final Boolean sessionEnabled;
    public final Integer sessionRestartTimeout;
    public final Double sessionSamplingRate;

    public SessionConfigs(Boolean sessionEnabled, Double sessionSamplingRate, Integer sessionRestartTimeout, Integer cacheDuration, Long cacheUpdatedTime) {
        this.sessionEnabled = sessionEnabled;
        this.sessionSamplingRate = sessionSamplingRate;
        this.sessionRestartTimeout = sessionRestartTimeout;
        this.cacheDuration = cacheDuration;
        this.cacheUpdatedTime = cacheUpdatedTime;
    }

    public final Integer getCacheDuration() {
        return this.cacheDuration;
    }

    public final Long getCacheUpdatedTime() {
        return this.cacheUpdatedTime;
    }

    public final Boolean getSessionEnabled() {
        return this.sessionEnabled;
    }

    public final Integer getSessionRestartTimeout() {
        return this.sessionRestartTimeout;
    }

    public final Double getSessionSamplingRate() {
        return this.sessionSamplingRate;
    }

    /**
     * Two instances are equal only when all five fields match pairwise through m_2.a.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionConfigs)) {
            return false;
        }
        SessionConfigs sessionConfigs = (SessionConfigs) obj;
        if (m_2.a(this.sessionEnabled, sessionConfigs.sessionEnabled) && m_2.a(this.sessionSamplingRate, sessionConfigs.sessionSamplingRate) && m_2.a(this.sessionRestartTimeout, sessionConfigs.sessionRestartTimeout) && m_2.a(this.cacheDuration, sessionConfigs.cacheDuration) && m_2.a(this.cacheUpdatedTime, sessionConfigs.cacheUpdatedTime)) {
            return true;
        }
        return false;
    }

    /**
     * Combines the field hashes in constructor-parameter order, multiplying the running value by
     * 31 before each next hash is added; a null field counts as 0. Example: with only
     * sessionEnabled TRUE (hash 1231), the value goes 38,161, then 1,182,991, then 36,672,721, and
     * the result is 1,136,854,351. Larger values wrap on int overflow.
     */
    public int hashCode() {
        Boolean enabled = this.sessionEnabled;
        int cacheUpdatedTimeHash = 0;
        int enabledHash;
        if (enabled == null) {
            enabledHash = 0;
        } else {
            enabledHash = enabled.hashCode();
        }
        int afterEnabled = enabledHash * 31;
        Double samplingRate = this.sessionSamplingRate;
        int samplingRateHash;
        if (samplingRate == null) {
            samplingRateHash = 0;
        } else {
            samplingRateHash = samplingRate.hashCode();
        }
        int afterSamplingRate = (afterEnabled + samplingRateHash) * 31;
        Integer restartTimeout = this.sessionRestartTimeout;
        int restartTimeoutHash;
        if (restartTimeout == null) {
            restartTimeoutHash = 0;
        } else {
            restartTimeoutHash = restartTimeout.hashCode();
        }
        int afterRestartTimeout = (afterSamplingRate + restartTimeoutHash) * 31;
        Integer duration = this.cacheDuration;
        int durationHash;
        if (duration == null) {
            durationHash = 0;
        } else {
            durationHash = duration.hashCode();
        }
        int afterCacheDuration = (afterRestartTimeout + durationHash) * 31;
        Long updatedTime = this.cacheUpdatedTime;
        if (updatedTime != null) {
            cacheUpdatedTimeHash = updatedTime.hashCode();
        }
        return afterCacheDuration + cacheUpdatedTimeHash;
    }

    /**
     * Prints the fields in constructor order; a null field prints as null.
     */
    public String toString() {
        return "SessionConfigs(sessionEnabled=" + this.sessionEnabled + ", sessionSamplingRate=" + this.sessionSamplingRate + ", sessionRestartTimeout=" + this.sessionRestartTimeout + ", cacheDuration=" + this.cacheDuration + ", cacheUpdatedTime=" + this.cacheUpdatedTime + ')';
    }
}
