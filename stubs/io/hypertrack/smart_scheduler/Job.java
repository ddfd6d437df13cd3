package io.hypertrack.smart_scheduler;

/**
 * Stand-in for a SmartScheduler job: an id, the callback to run and its period. Network and
 * charging requirements are accepted and not checked.
 */
public class Job {

    final int jobId;
    final SmartScheduler.JobScheduledCallback callback;
    private final long intervalMillis;
    final long periodMillis;

    private Job(Builder builder) {
        jobId = builder.jobId;
        callback = builder.callback;
        intervalMillis = builder.intervalMillis;
        periodMillis = builder.periodMillis;
    }

    public long getIntervalMillis() {
        return intervalMillis;
    }

    public static class Builder {
        private final int jobId;
        private final SmartScheduler.JobScheduledCallback callback;
        private long intervalMillis;
        private long periodMillis;

        /**
         * jobType and periodicTaskTag are ignored; SmartScheduler picks a Handler, alarm or
         * periodic task by type, while here every job uses a Handler.
         */
        public Builder(int jobId, SmartScheduler.JobScheduledCallback callback, int jobType, String periodicTaskTag) {
            this.jobId = jobId;
            this.callback = callback;
        }

        public Builder setRequiredNetworkType(int networkType) {
            return this;
        }

        public Builder setRequiresCharging(boolean requiresCharging) {
            return this;
        }

        public Builder setIntervalMillis(long intervalMillis) {
            this.intervalMillis = intervalMillis;
            return this;
        }

        public Builder setPeriodic(long periodMillis) {
            this.periodMillis = periodMillis;
            return this;
        }

        public Job build() {
            return new Job(this);
        }
    }
}
