#!/usr/bin/env bash
# Starts this machine's MariaDB and makes the device-state database that JDBCUtil reads
# (Constant.jdbcUrl, jdbcUser, jdbcPassword), with the schema shipped in src/main/resources/db.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! mysqladmin ping --silent 2>/dev/null; then
  service mariadb start >/dev/null 2>&1 || (mysqld_safe >/dev/null 2>&1 &)
  for _ in $(seq 60); do mysqladmin ping --silent 2>/dev/null && break; sleep 1; done
fi
mysql -u root -e "CREATE DATABASE IF NOT EXISTS crlgeneral; CREATE USER IF NOT EXISTS 'crlgeneral'@'localhost' IDENTIFIED BY 'crlgeneral'; GRANT ALL ON crlgeneral.* TO 'crlgeneral'@'localhost';"
mysql -u root crlgeneral < src/main/resources/db/schema.sql
