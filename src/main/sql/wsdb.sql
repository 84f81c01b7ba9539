-- Local WSDB: load as postgres, psql < wsdb.sql
CREATE ROLE dbuser LOGIN PASSWORD 'PASSWORD_PLACEHOLDER';
CREATE DATABASE wsdb OWNER dbuser;
\c wsdb
CREATE EXTENSION q3c;
SET ROLE dbuser;
CREATE SCHEMA sdss3;
CREATE TABLE sdss3.star (ra double precision, dec double precision, run int, rerun int, camcol int, field int);
