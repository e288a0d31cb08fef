package modules

/**
 * Module of the launch screen's component; it provides nothing itself, ReportFactory only checks it is there.
 */
class ReportModule
